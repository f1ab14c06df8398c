/*
 * Moves blocks between a shared cached background pool and a Handler on the main looper.
 * runOnMainThread runs the block at once when it is already on the main thread and the delay is
 * not positive; otherwise it posts the block. postDelayed, post and executeTaskDelayed always
 * post, even from the main thread. The top-level functions forward to the object so callers need
 * no qualifier.
 */
package taskqueue

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object MainThread {

    private val executor: ExecutorService = Executors.newCachedThreadPool()

    private val handler = Handler(Looper.getMainLooper())

    fun runInBackground(init: () -> Unit) {
        executor.execute {
            runAction(init)
        }
    }

    private fun runAction(init: () -> Unit) {
        init()
    }

    fun runOnMainThread(delayMillis: Long = 0L, init: () -> Unit) {
        // Off the main thread, a zero delay still goes through the handler, so the block runs
        // later rather than before this call returns.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            if (delayMillis <= 0) {
                init.invoke()
                return
            }
        }
        handler.postDelayed(
            { invokeRunnable(init) },
            delayMillis
        )
    }

    private fun invokeRunnable(init: () -> Unit) {
        init()
    }

    /** Posts the block to the main looper, after delayMillis. */
    fun postDelayed(delayMillis: Long = 0L, init: () -> Unit) {
        handler.postDelayed({ invokeRunnable(init) }, delayMillis)
    }

    fun post(init: () -> Unit) = postDelayed(0L, init)

    fun executeTaskDelayed(delayMillis: Long = 0L, init: () -> Unit) = postDelayed(delayMillis, init)

    /** The block alone, given as a function object rather than a trailing lambda. */
    fun runOnMainThread(init: () -> Unit) = runOnMainThread(0L, init)

    fun runOnMain(init: () -> Unit) = runOnMainThread(0L, init)
}

fun runOnMainThread(delayMillis: Long = 0L, init: () -> Unit) = MainThread.runOnMainThread(delayMillis, init)

fun runInBackground(init: () -> Unit) = MainThread.runInBackground(init)

@JvmName("runOnMainThreadNow")
fun runOnMainThread(init: () -> Unit) = MainThread.runOnMainThread(0L, init)
