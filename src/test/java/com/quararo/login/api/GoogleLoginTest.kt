package com.quararo.login.api

import android.view.View
import com.ixlazo.R
import com.quararo.login.api.guide.LoginGuideFragment
import com.quararo.login.register.register.RegisterNicknameFragment
import org.junit.After
import android.widget.EditText
import com.quararo.login.register.register.RegisterBirthdayFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.Home
import testing.visible

/**
 * Google login from the login guide: the app's configured client id lets the sign-in run, the device's Google account
 * goes to /auth/v1/google_auth, and the new account the server answers opens the register wizard, whose nickname step
 * asks for a nickname and, given one, leads on to the birthday.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleLoginTest {

    @Before
    fun setUp() = Home.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun theGoogleButtonSignsUpThroughTheServer() {
        val activity = Home.open(LoginGuideFragment::class.java).get()
        activity.visible(LoginGuideFragment::class.java)!!.requireView().findViewById<View>(R.id.secondItemLayout)!!.performClick()
        idleUntil { activity.visible(RegisterNicknameFragment::class.java) != null }
        val page = activity.visible(RegisterNicknameFragment::class.java)!!.requireView()
        val nickname = page.findViewById<EditText>(R.id.nicknameEdit)!!
        val ok = page.findViewById<View>(R.id.nextButton)!!
        assertEquals("Nickname", nickname.hint?.toString()) // the empty field says what it takes
        assertFalse(ok.isEnabled)

        nickname.setText("Neo")
        assertTrue("OK stays disabled for a nickname", ok.isEnabled)
        ok.performClick()
        idleUntil { activity.visible(RegisterBirthdayFragment::class.java) != null }
        assertNotNull("OK did not lead on to the birthday", activity.visible(RegisterBirthdayFragment::class.java))
    }
}
