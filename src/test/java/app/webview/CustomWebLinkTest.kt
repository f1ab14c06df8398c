package app.webview

import android.content.Intent
import android.os.Looper
import com.core.common.utils.AppContextHolder
import com.ixlazo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.BackendStandIn
import testing.Home
import testing.RouteHost

/**
 * An operation link of jump type "customwebview" (a banner's or a web page's) goes to /web/custom, whose launcher
 * (configured by the app's start) shows the page in a browser's custom tab; a phone with no custom-tab browser (as
 * here) gets the page in its browser.
 */
@RunWith(RobolectricTestRunner::class)
class CustomWebLinkTest {

    @Before
    fun setUp() = Home.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun aCustomWebLinkOpensThePageInTheBrowser() {
        val (activity, _) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        val url = BackendStandIn.base + "files/event.html"
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit // what the start opened

        AppContextHolder.openLink(activity, "customwebview", url)
        shadowOf(Looper.getMainLooper()).idle()
        val opened = app.nextStartedActivity
        assertNotNull("no page opened", opened)
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(url, opened.dataString)
        assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE))
    }
}
