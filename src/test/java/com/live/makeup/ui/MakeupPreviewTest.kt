package com.live.makeup.ui

import android.app.Application
import com.core.common.utils.AppContextHolder
import com.core.uikit.view.makeup.view.FuBeautyControlView
import com.ixlazo.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import router.Router
import testing.BackendStandIn.idleUntil
import testing.RouteHost

/**
 * The makeup preview as the app reaches it: the route /live/makeup (LiveMakeupModule, listed in the
 * app's modules) opens the preview page with its beauty panel over the camera preview.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MakeupPreviewTest {

    @Before
    fun setUp() {
        // The holder keeps the first application of the JVM: this test's own goes in.
        AppContextHolder::class.java.getDeclaredField("application").run { isAccessible = true; set(null, null) }
        AppContextHolder.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun theMakeupRouteOpensThePreviewWithItsBeautyPanel() {
        val (activity, containerId) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)

        Router.open("/live/makeup")
        idleUntil { activity.supportFragmentManager.findFragmentById(containerId) is LivePreviewUI }

        val page = activity.supportFragmentManager.findFragmentById(containerId)
        assertTrue(page is LivePreviewUI)
        assertNotNull(page!!.requireView().findViewById<FuBeautyControlView>(R.id.fuBeautyControl))
    }
}
