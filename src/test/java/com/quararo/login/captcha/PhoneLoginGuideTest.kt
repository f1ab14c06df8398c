package com.quararo.login.captcha

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.session2.UserManager
import com.ixlazo.R
import com.quararo.login.api.guide.LoginGuideFragment
import com.quararo.login.captcha.input.PhoneInputFragment
import com.quararo.login.captcha.verify.CaptchaVerifyFragment
import com.zaldanor.MainActivity
import com.zaldanor.home.MainFragment
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.RoomService
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Phone login from the logged-out start's login guide: "other options" shows the phone row, the number entered gets a
 * code from the server, the code page opens, and the code typed there signs the user in and opens the home screen.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginGuideTest {

    @Before
    fun setUp() {
        RoomService.bind()
        BackendStandIn.start()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private fun firstEditText(v: View): EditText? = when (v) {
        is EditText -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { firstEditText(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun phoneLoginOnTheGuideSignsIn() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun visible(type: Class<*>) = activity.supportFragmentManager.all().firstOrNull { type.isInstance(it) && it.isVisible }
        idleUntil { visible(LoginGuideFragment::class.java) != null }
        val guide = visible(LoginGuideFragment::class.java)!!.requireView()
        guide.findViewById<View>(R.id.bodyLayout)!!.performClick()      // other login options
        guide.findViewById<View>(R.id.fourthItemLayout)!!.performClick() // the phone row (the number travels encrypted: the stand-in "texts" the code under that form)
        idleUntil { visible(PhoneInputFragment::class.java) != null }

        val phone = "9175550123"
        val input = visible(PhoneInputFragment::class.java)!!.requireView()
        input.findViewById<EditText>(R.id.phone_input_number)!!.setText(phone)
        input.findViewById<View>(R.id.phone_input_next)!!.performClick()
        val code = generateSequence { BackendStandIn.output.poll(5, TimeUnit.SECONDS) }
            .firstNotNullOfOrNull { Regex("captcha for .*: (\\d+)").find(it)?.groupValues?.get(1) }
        assertNotNull(code)
        idleUntil { visible(CaptchaVerifyFragment::class.java) != null }

        val codeInput = firstEditText(visible(CaptchaVerifyFragment::class.java)!!.requireView())!!
        code!!.forEach { codeInput.setText(it.toString()) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the page submits half a second after the last digit
        idleUntil { UserManager.isLogin() && visible(MainFragment::class.java) != null }
        assertTrue(UserManager.isLogin())
        assertTrue(visible(MainFragment::class.java) != null)
    }
}
