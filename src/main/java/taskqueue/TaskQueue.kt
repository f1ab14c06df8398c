package taskqueue

/**
 * A generic interface for a task queue that schedules a runnable to be run when it's appropriate.
 */
interface TaskQueue {
    /**
     * Start this TaskQueue.
     */
    fun start()

    /**
     * Schedule a runnable to be run at the appropriate time.
     *
     * @param runnable The runnable to run
     */
    fun post(runnable: Runnable?)
}
