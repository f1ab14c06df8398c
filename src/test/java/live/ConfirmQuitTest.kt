package live

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixlazo.R
import com.live.api.ui.dialog.ConfirmQuitDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The quit prompt the call, party and settings screens ask before leaving: the user's answer reaches the screen
 * and the prompt closes; a prompt with a countdown closes on its own without answering.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class ConfirmQuitTest {

    private fun show(dialog: ConfirmQuitDialog): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        dialog.show(activity.supportFragmentManager, "quit")
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun confirmingAnswersYesAndCloses() {
        val answers = mutableListOf<Boolean>()
        val dialog = ConfirmQuitDialog.newInstance(title = "Leave", content = "End the call?", positiveText = "End") { answers += it }
        show(dialog)
        val view = dialog.requireView()
        assertEquals("End the call?", view.findViewById<android.widget.TextView>(R.id.tvContent)!!.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tvTitle)!!.visibility)

        view.findViewById<View>(R.id.tvPositive)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(true), answers)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun countdownClosesWithoutAnswering() {
        val answers = mutableListOf<Boolean>()
        // 10 s on the clock, closing once 7 s are left
        val dialog = ConfirmQuitDialog.newInstance(content = "Next match", countdown = 10, showTime = 7) { answers += it }
        show(dialog)
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.tvCountdown)!!.visibility)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(dialog.isAdded) // 8 s left: still open

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(dialog.isAdded)
        assertTrue(answers.isEmpty())
    }
}
