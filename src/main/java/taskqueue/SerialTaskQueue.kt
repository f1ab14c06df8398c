/*
 * Runs posted runnables one at a time, in order, on a loop submitted to TaskQueueFactory's
 * executor. The loop takes each task from a bounded blocking queue and calls the frequency limiter
 * after it. post only queues tasks while the queue is started and not destroyed, so start must
 * come first, and destroy is final. With Scheduler.UI each task runs on the main thread while the
 * worker waits a bounded time.
 */
package taskqueue

import app.log.LogProvider
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

/**
 * A [TaskQueue] implementation that runs one runnable at a time in the order that they were
 * scheduled.
 */
class SerialTaskQueue(
    maxSize: Int = 50,
    private val scheduler: Scheduler = Scheduler.DEFAULT,
    private val frequency: FrequencyLimiter = FrequencyLimiter.ZERO
) : TaskQueue {

    private val tag = SerialTaskQueue::class.java.simpleName

    // Use the blocking queue to implement the Consumer/Producer pattern.
    private val queue = LinkedBlockingQueue<Runnable>(maxSize)

    /**
     * Written by start and destroy on callers' threads and read by the worker loop, hence
     * volatile.
     */
    @Volatile
    private var running = false

    @Volatile
    private var destroyed = false

    private var executorFuture: Future<*>? = null

    private val lock: ReentrantLock = ReentrantLock()

    private fun logExit() {
         LogProvider.logger.e(tag,"Queue exit")
    }

    /**
     * take blocks until a task arrives, so the loop sees running turn false only after the next
     * task. The finally block calls destroy whether the loop ends normally or a task throws.
     */
    private fun runLoop() {
        try {
            while (running) {
                queue.take()?.let {
                    execute(it)
                    LogProvider.logger.e(tag,"Queue count")
                    frequency.awaitWindow()
                }
            }
        } finally {
             LogProvider.logger.error(tag,"Queue exception")
            destroy()
        }
    }

    fun destroy() {
        if (!destroyed) {
            destroyed = true
             LogProvider.logger.e(tag,"Queue destroying")
            running = false
            queue.clear()
            // The exit task wakes a worker blocked in take so it can see that running is false and
            // leave the loop.
            queue.put { logExit() }
            executorFuture?.cancel(false)
             LogProvider.logger.e(tag,"Queue destroyed")
        } else {
             LogProvider.logger.e(tag,"Queue already been destroyed")
        }
    }

    fun execute(runnable: Runnable) {
         LogProvider.logger.e(tag,"executeInternal()")
        when (scheduler) {
            Scheduler.DEFAULT -> runnable.run()
            Scheduler.UI -> {
                // From the worker thread this always posts, so the runnable runs later on the main
                // thread while holding lock.
                MainThread.runOnMainThread {
                    lock.lock()
                    runnable.run()
                    lock.unlock()
                }
                // Waits up to 4 seconds to take the lock held during the main-thread run, then
                // frees it at once; on timeout the worker moves on.
                if (lock.tryLock(4, TimeUnit.SECONDS)) {
                    lock.unlock()
                }
            }
        }
    }

    override fun post(runnable: Runnable?) {
        if (destroyed) {
            LogProvider.logger.e(tag,"Queue already destroyed, won't accept any task")
            return
        }
        if (!running) {
            LogProvider.logger.warn(tag,"Queue not start or has been stooped")
            return
        }
        // put blocks the caller while maxSize tasks are waiting; a null runnable is ignored.
        runnable?.let { queue.put(it) }
    }

    override fun start() {
        if (destroyed) {
            LogProvider.logger.e(tag,"Queue already destroyed")
            return
        }
        if (!running) {
             LogProvider.logger.e(tag,"Queue start")
            running = true
            frequency.reset()
            executorFuture = TaskQueueFactory.executor.submit { runLoop() }
        } else {
             LogProvider.logger.e(tag,"Queue already started")
        }
    }
}
