package taskqueue

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object TaskQueueFactory {
    /**
     * Shared by every queue; each started queue occupies one thread for its whole life, which the
     * cached pool creates on demand.
     */
    val executor: ExecutorService = Executors.newCachedThreadPool()

    /**
     * Creates a task queue.
     * @param maxSize The maximum queue size.
     * @param scheduler The scheduler to execute each runnable.
     * @param frequency The minimum duration between each task's start time.
     * @return The task queue.
     */
    fun create(maxSize: Int, scheduler: Scheduler, frequency: FrequencyLimiter): TaskQueue {
        // Returns the serial implementation; with FrequencyLimiter.ZERO tasks run back to back.
        return SerialTaskQueue(maxSize, scheduler, frequency)
    }
}
