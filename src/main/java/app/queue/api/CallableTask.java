package app.queue.api;

import java.util.concurrent.Callable;

/**
 * 可调用任务
 *
 */
public interface CallableTask<T> extends Callable<T> {

    /**
     * 任务的执行点
     */
    @Override
    T call();
}
