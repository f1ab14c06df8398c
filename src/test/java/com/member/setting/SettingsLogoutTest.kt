/*
 * Checks that confirming the settings page's logout dialog ends the session. The test starts
 * AppInitializer and signs in, hosts MemberSettingFragment in a NavHost activity, taps
 * submitButton, then taps the positive button of the first DialogFragment shown. It then waits for
 * UserManager to report signed out.
 */
package com.member.setting

import android.app.Application
import androidx.fragment.app.DialogFragment
import app.AppInitializer
import app.session.UserManager
import com.ixlazo.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.Home
import testing.NavHost
import testing.BackendStandIn.idleUntil

/**
 * Settings → log out: confirming the logout dialog ends the session (the app's initializer handles
 * the LogoutEvent the settings page posts).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the test starts AppInitializer itself
class SettingsLogoutTest {

    @Before
    fun setUp() = Home.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun confirmedLogoutClearsTheSession() {
        AppInitializer.start(RuntimeEnvironment.getApplication())
        BackendStandIn.signIn("ann-device")
        assertTrue(UserManager.isLoggedIn())

        val host = Robolectric.buildActivity(NavHost::class.java).setup().get()
        host.navigator.setEntryPoint(MemberSettingFragment.newInstance(), isRoot = false)
        // Runs any queued fragment transaction so the page's view is attached before the lookup
        // below, where the !! would otherwise throw.
        host.supportFragmentManager.executePendingTransactions()

        host.findViewById<android.view.View>(R.id.submitButton)!!.performClick()
        // The click shows the dialog through a transaction; flushing it puts the dialog in the
        // fragments list.
        host.supportFragmentManager.executePendingTransactions()
        // first() throws if no DialogFragment is shown, which fails the test here.
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first()
        dialog.requireView().findViewById<android.view.View>(R.id.tvPositive)!!.performClick()

        // Waits in case the logout finishes after the click returns.
        idleUntil { !UserManager.isLoggedIn() }
        assertFalse(UserManager.isLoggedIn())
    }
}
