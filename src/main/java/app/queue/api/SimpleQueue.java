package app.queue.api;

/**
 * 基础简易队列
 *
 */
public interface SimpleQueue<T> {

    /**
     * 提交任务至队列
     *
     * @param task 任务
     * @return 是否成功提交
     */
    boolean offer(T task);

    /**
     * 判断队列是否为空
     *
     * @return 队列是否为空
     */
    boolean isEmpty();

    /**
     * 轮询方法
     * 取出队列中一个任务
     *
     * @return 任务
     * @throws Exception 异常
     */
    T poll() throws Exception;

    /**
     * 清空队列
     */
    void clear();

}
