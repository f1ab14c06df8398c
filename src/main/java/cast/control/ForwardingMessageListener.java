/*
 * Wraps a MessageCallback for a CastMessageQueue. When a request finishes, it detaches itself from
 * the queue before passing the result on. A null listener is allowed and then only the detaching
 * happens.
 */
package cast.control;

public final class ForwardingMessageListener implements MessageCallback {
    public final MessageCallback listener;
    public final CastMessageQueue queue;

    public ForwardingMessageListener(CastMessageQueue queue, MessageCallback listener) {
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
        // The queue's callback is cleared even when listener is null. Because clearing runs before
        // the listener is called, a callback the listener installs is not wiped afterwards.
        CastMessageQueue.setCallback(queue, null);
        if (listener != null) {
            listener.onRequestFinished(sequence, event, data);
        }
    }
}
