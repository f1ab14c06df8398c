package taskqueue

/**
 * Chosen once per queue; every runnable in that queue uses it.
 */
enum class Scheduler {
    /** Run runnables directly on the queue's worker thread  */
    DEFAULT,

    /** Schedule runnables to run on the UI thread  */
    UI
}
