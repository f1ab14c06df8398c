/*
 * Wraps a MessageCallback and watches for event 2001 on completion. On that event it logs the
 * local sequence number and asks the queue's inner queue to refetch the sequence before
 * forwarding. Other events pass through unchanged.
 */
package cast.control;

public final class SequenceCheckingListener implements MessageCallback {
    public final MessageCallback listener;
    public final CastMessageQueue queue;

    public SequenceCheckingListener(CastMessageQueue queue, MessageCallback listener) {
        this.queue = queue;
        this.listener = listener;
    }

    @Override
    public final void onRequestStarted(long sequence) {
        if (listener != null) {
            listener.onRequestStarted(sequence);
        }
    }

    @Override
    public final void onRequestFinished(long sequence, int event, Object data) {
        // With a null listener nothing happens at all, so event 2001 triggers no warning and no
        // refetch.
        if (listener != null) {
            if (event == 2001) {
                queue.logger.warn("Possibility of local queue out of sync with receiver queue. Refetching sequence number. Current Local Sequence Number = %d", CastMessageQueue.getLocalSequenceNumber(queue));
                CastMessageQueue.getQueue(queue).refetchSequence();
                event = 2001;
            }
            listener.onRequestFinished(sequence, event, data);
        }
    }
}
