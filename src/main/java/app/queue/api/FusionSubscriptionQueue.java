package app.queue.api;

import app.streams.StreamSubscription;

/**
 * 任务融合请求
 *
 */
public interface FusionSubscriptionQueue<T> extends FusionQueue<T>, StreamSubscription {

}
