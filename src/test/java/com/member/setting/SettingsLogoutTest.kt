package com.member.setting

import android.app.Application
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import app.AppInitializer
import app.session2.UserManager
import com.core.navigation.container.NavHostActivity
import com.ixlazo.R
import navigation2.DefaultNavigator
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
import testing.RoomService
import testing.BackendStandIn.idleUntil

/**
 * Settings → log out: confirming the logout dialog ends the session (the app's initializer handles
 * the LogoutEvent the settings page posts).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the test starts AppInitializer itself
class SettingsLogoutTest {

    class Host : NavHostActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
            setNavRoot(CONTAINER)
            DefaultNavigator.setNavigator(navigator)
        }
    }

    @Before
    fun setUp() {
        RoomService.bind()
        BackendStandIn.start()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun confirmedLogoutClearsTheSession() {
        AppInitializer.start(RuntimeEnvironment.getApplication())
        BackendStandIn.signIn("ann-device")
        assertTrue(UserManager.isLoggedIn())

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.navigator.setEntryPoint(MemberSettingFragment.newInstance(), isRoot = false)
        host.supportFragmentManager.executePendingTransactions()

        host.findViewById<android.view.View>(R.id.submitButton)!!.performClick()
        host.supportFragmentManager.executePendingTransactions()
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first()
        dialog.requireView().findViewById<android.view.View>(R.id.tvPositive)!!.performClick()

        idleUntil { !UserManager.isLoggedIn() }
        assertFalse(UserManager.isLoggedIn())
    }

    companion object {
        const val CONTAINER = 0x7f0a7778
    }
}
