package app.queue.api;

import io.reactivex.disposables.Disposable;

/**
 * 融合任务队列
 *
 */
public interface FusionTaskQueue<T> extends FusionQueue<T>, Disposable {
}
