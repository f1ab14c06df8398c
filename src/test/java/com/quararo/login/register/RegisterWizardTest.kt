package com.quararo.login.register

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.quararo.login.register.view.dialog.BirthdaySelectDialog
import app.session.UserManager
import com.ixlazo.R
import com.quararo.login.api.guide.LoginGuideFragment
import com.quararo.login.register.register.RegisterBirthdayFragment
import com.quararo.login.register.register.RegisterSexFragment
import com.zaldanor.home.MainFragment
import androidx.fragment.app.FragmentActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.BackendStandIn
import testing.BackendStandIn.base
import testing.BackendStandIn.idleUntil
import testing.Home
import testing.visible
import java.net.HttpURLConnection
import java.net.URL

/**
 * A new account hands on to the register wizard: the login guide's Facebook entry signs up an account the server has not
 * registered yet, so the wizard opens (a Facebook login brings its nickname: birthday, then sex, whose Back goes back to
 * the birthday); confirming the sex registers the member on the server and opens home.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterWizardTest {

    @Before
    fun setUp() = Home.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    /** The Facebook sign-up's wizard up to its sex page. */
    private fun sexPage(): FragmentActivity {
        val activity = Home.open(LoginGuideFragment::class.java).get()
        // isShown needs the entry and every ancestor to be visible and attached, so the click
        // waits for an entry the user could touch.
        idleUntil { activity.visible(LoginGuideFragment::class.java)?.view?.findViewById<View>(R.id.firstItemLayout)?.isShown == true }
        activity.visible(LoginGuideFragment::class.java)!!.requireView().findViewById<View>(R.id.firstItemLayout)!!.performClick()

        idleUntil { activity.visible(RegisterBirthdayFragment::class.java) != null }
        // Still signed out here: the account reached the wizard instead of completing a login.
        assertTrue("signed in before registering", !UserManager.isLogin())
        // Next is pressed without changing the birthday the page already shows.
        activity.visible(RegisterBirthdayFragment::class.java)!!.requireView().findViewById<View>(R.id.nextButton)!!.performClick()

        idleUntil { activity.visible(RegisterSexFragment::class.java) != null }
        return activity
    }

    @Test
    fun aNewAccountRegistersThroughTheWizard() {
        val activity = sexPage()
        val sexPage = activity.visible(RegisterSexFragment::class.java)!!.requireView()
        sexPage.findViewById<View>(R.id.femaleButton)!!.performClick()
        sexPage.findViewById<View>(R.id.submitButton)!!.performClick()
        // Idling lets the confirmation dialog show; getLatestDialog then returns it, or null when
        // none was shown.
        shadowOf(Looper.getMainLooper()).idle()
        val ask = ShadowDialog.getLatestDialog()
        assertNotNull("no confirmation", ask)
        ask.findViewById<View>(R.id.cardContainer)!!.performClick() // confirm

        idleUntil { UserManager.isLogin() && activity.visible(MainFragment::class.java) != null }
        assertNotNull("home did not open", activity.visible(MainFragment::class.java))
        val c = URL(base + "members/v1/info?member_id=" + UserManager.getMemberId()).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", UserManager.getUserToken())
        val member = JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data")
        assertEquals(1, member.getInt("sex")) // female, as chosen
    }

    @Test
    fun theSexPagesBackGoesToTheBirthdayPage() {
        val activity = sexPage()
        activity.visible(RegisterSexFragment::class.java)!!.requireView().findViewById<View>(R.id.backButton)!!.performClick()
        // The wait is for the sex page to leave first; only then must the birthday page be the one
        // visible.
        idleUntil { activity.visible(RegisterSexFragment::class.java) == null }
        assertNotNull("Back stayed on the sex page", activity.visible(RegisterBirthdayFragment::class.java))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the wheel's rows are as tall as its font
    fun aTouchOnTheBirthdayWheelKeepsTheDateItShows() {
        val activity = Home.open(LoginGuideFragment::class.java).get()
        idleUntil { activity.visible(LoginGuideFragment::class.java)?.view?.findViewById<View>(R.id.firstItemLayout)?.isShown == true }
        activity.visible(LoginGuideFragment::class.java)!!.requireView().findViewById<View>(R.id.firstItemLayout)!!.performClick()
        // Here the wait is for the birthday picker dialog that the same click leads to, not for
        // the sex page.
        idleUntil { activity.visible(BirthdaySelectDialog::class.java) != null }
        val picker = activity.visible(BirthdaySelectDialog::class.java)!!.requireView()
        // Collects WheelView instances depth-first in child order; the year wheel is taken to be
        // the first one found, and first() throws if the dialog holds none.
        fun wheels(v: View): List<View> = if (v is WheelView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { wheels(g.getChildAt(it)) } } ?: emptyList()
        val year = wheels(picker).first()
        // The birthday shown on the page is read before the touch, to compare with it after
        // Confirm.
        val shown = activity.visible(RegisterBirthdayFragment::class.java)!!.requireView().findViewById<TextView>(R.id.birthdayText)!!.text.toString()
        // Down and up at the same centre point, 50 ms apart and with no move between them: a tap
        // that drags the wheel nowhere.
        val t = SystemClock.uptimeMillis()
        year.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, year.width / 2f, year.height / 2f, 0))
        year.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, year.width / 2f, year.height / 2f, 0))
        picker.findViewById<View>(R.id.pickerTitleText)!!.performClick() // Confirm
        shadowOf(Looper.getMainLooper()).idle()
        // the wheel centres the page's date, so a touch that scrolls nothing keeps it
        assertEquals(shown, activity.visible(RegisterBirthdayFragment::class.java)!!.requireView().findViewById<TextView>(R.id.birthdayText)!!.text.toString())
    }
}
