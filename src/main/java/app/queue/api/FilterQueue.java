/*
 * A flow subscriber that also exposes a boolean test for each item.
 */
package app.queue.api;

import app.flow.FlowSubscriber;

public interface FilterQueue<T> extends FlowSubscriber<T> {

    boolean test(T item);
}
