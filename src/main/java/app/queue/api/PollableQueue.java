package app.queue.api;

/**
 * 可轮询式的队列
 *
 */
public interface PollableQueue<T> extends SimpleQueue<T> {

    /**
     * 轮询方法
     * 取出队列中一个任务
     *
     * @return 任务
     */
    T poll();
}
