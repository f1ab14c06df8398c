package com.quararo.login.api

import android.view.View
import com.ixlazo.R
import com.quararo.login.api.guide.LoginGuideFragment
import com.quararo.login.register.register.RegisterNicknameFragment
import org.junit.After
import org.junit.Assert.assertNotNull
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
 * goes to /auth/v1/google_auth, and the new account the server answers opens the register wizard.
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
        assertNotNull("the register wizard did not open", activity.visible(RegisterNicknameFragment::class.java))
    }
}
