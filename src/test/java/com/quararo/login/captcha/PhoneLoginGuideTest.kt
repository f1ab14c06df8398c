package com.quararo.login.captcha

import android.os.Looper
import app.session.UserManager
import com.quararo.login.captcha.input.PhoneInputFragment
import com.quararo.login.captcha.verify.CaptchaVerifyFragment
import com.zaldanor.home.MainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.Home
import testing.Login
import testing.RouteHost
import testing.editText
import testing.visible
import java.time.Duration

/**
 * Phone login from the logged-out start's login guide: "other options" shows the phone row, the number entered gets a
 * code from the server, the code page opens, and the code typed there signs the user in and opens the home screen.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginGuideTest {

    @Before
    fun setUp() = Home.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun phoneLoginOnTheGuideSignsIn() {
        // the guide's other options, then its phone row (the number travels encrypted: the stand-in "texts" the code under that form)
        val activity = Home.phonePage()

        val code = Login.askCode(activity.visible(PhoneInputFragment::class.java)!!.requireView(), "9175550123")?.second
        assertNotNull(code)
        idleUntil { activity.visible(CaptchaVerifyFragment::class.java) != null }

        val codeInput = activity.visible(CaptchaVerifyFragment::class.java)!!.requireView().editText()!!
        // a wrong code first: the server's word shows and the digits clear, so the right code can be typed
        (if (code == "0000") "1111" else "0000").forEach { codeInput.setText(it.toString()) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the page submits half a second after the last digit
        val page = activity.visible(CaptchaVerifyFragment::class.java)!!.requireView()
        idleUntil { "wrong captcha" in RouteHost.texts(page) }
        assertTrue(RouteHost.texts(page).toString(), "wrong captcha" in RouteHost.texts(page))
        code!!.forEach { codeInput.setText(it.toString()) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        idleUntil { UserManager.isLogin() && activity.visible(MainFragment::class.java) != null }
        assertTrue(UserManager.isLogin())
        assertTrue(activity.visible(MainFragment::class.java) != null)
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount) // back on the home leaves, not to the login pages
    }
}
