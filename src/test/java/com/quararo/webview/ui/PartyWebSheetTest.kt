package com.quararo.webview.ui

import android.app.Application
import android.os.Looper
import com.ixlazo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import testing.BackendStandIn
import testing.RouteHost
import testing.webView

/**
 * The party room's web sheet (route /party_web_dialog, which the room's rank and gift screens open with a url): the
 * sheet opens over the room and its web view loads the url it was given.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the job needs nothing App.onCreate starts
class PartyWebSheetTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun theSheetLoadsTheUrlItIsGiven() {
        val (activity, _) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        val url = api.ApiClient.baseUrl // what the room's rank sheet opens

        Router.open("/party_web_dialog", "url" to url)
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<NorviTraWebDialogFragment>().single()
        assertEquals(url, sheet.url)
        assertEquals(url, shadowOf(sheet.requireView().webView()).lastLoadedUrl)
    }
}
