/*
 * Tests MainThread's two ways to run work: on the main looper, either at once or after a delay,
 * and on a background thread. Robolectric's main looper lets the test move its clock by hand, and
 * a latch waits for the background task.
 */
package taskqueue

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until com.zaldanor.app.App is in the build
class MainThreadTest {

    @Test
    fun runsOnMainAtOnceOrAfterTheDelay() {
        val ran = mutableListOf<String>()
        MainThread.runOnMainThread { ran += "now" }
        MainThread.runOnMainThread(500L) { ran += "later" }
        // The delayed task stays queued until the looper's clock moves 500 ms, so only "now" has
        // run.
        assertEquals(listOf("now"), ran)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(listOf("now", "later"), ran)
    }

    @Test
    fun runsInBackgroundOffTheMainThread() {
        val done = CountDownLatch(1)
        var thread: Thread? = null
        MainThread.runInBackground { thread = Thread.currentThread(); done.countDown() }
        // await returns false after 5 s if the task never ran, which fails the test.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertTrue(thread != Looper.getMainLooper().thread)
    }
}
