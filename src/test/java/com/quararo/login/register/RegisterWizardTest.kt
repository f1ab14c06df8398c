package com.quararo.login.register

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.session2.UserManager
import com.ixlazo.R
import com.quararo.login.api.guide.LoginGuideFragment
import com.quararo.login.register.register.RegisterBirthdayFragment
import com.quararo.login.register.register.RegisterSexFragment
import com.zaldanor.MainActivity
import com.zaldanor.home.MainFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.BackendStandIn
import testing.BackendStandIn.base
import testing.BackendStandIn.idleUntil
import testing.RoomService
import java.net.HttpURLConnection
import java.net.URL

/**
 * A new account hands on to the register wizard: the login guide's Facebook entry signs up an account the server has not
 * registered yet, so the wizard opens (a Facebook login brings its nickname: birthday, then sex); confirming the sex
 * registers the member on the server and opens home.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterWizardTest {

    @Before
    fun setUp() {
        RoomService.bind()
        BackendStandIn.start()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun aNewAccountRegistersThroughTheWizard() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun visible(type: Class<*>) = activity.supportFragmentManager.all().firstOrNull { type.isInstance(it) && it.isVisible }
        idleUntil { visible(LoginGuideFragment::class.java)?.view?.findViewById<View>(R.id.firstItemLayout)?.isShown == true }
        visible(LoginGuideFragment::class.java)!!.requireView().findViewById<View>(R.id.firstItemLayout)!!.performClick()

        idleUntil { visible(RegisterBirthdayFragment::class.java) != null }
        assertTrue("signed in before registering", !UserManager.isLogin())
        visible(RegisterBirthdayFragment::class.java)!!.requireView().findViewById<View>(R.id.nextButton)!!.performClick()

        idleUntil { visible(RegisterSexFragment::class.java) != null }
        val sexPage = visible(RegisterSexFragment::class.java)!!.requireView()
        sexPage.findViewById<View>(R.id.femaleButton)!!.performClick()
        sexPage.findViewById<View>(R.id.submitButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val ask = ShadowDialog.getLatestDialog()
        assertNotNull("no confirmation", ask)
        ask.findViewById<View>(R.id.cardContainer)!!.performClick() // confirm

        idleUntil { UserManager.isLogin() && visible(MainFragment::class.java) != null }
        assertNotNull("home did not open", visible(MainFragment::class.java))
        val c = URL(base + "members/v1/info?member_id=" + UserManager.getMemberId()).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", UserManager.getUserToken())
        val member = JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data")
        assertEquals(1, member.getInt("sex")) // female, as chosen
    }
}
