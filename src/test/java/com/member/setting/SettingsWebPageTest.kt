package com.member.setting

import android.app.Application
import com.ixlazo.R
import com.quararo.webview.ui.WebViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.Settings
import testing.webView
import java.net.URL

/**
 * Settings → privacy policy (the settings page's second row): the web page opens on the server's privacy page (the web
 * pages' addresses follow the backend the app talks to), which the server answers with a page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class SettingsWebPageTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun thePrivacyRowOpensTheServersPage() {
        val (_, page) = Settings.row<WebViewFragment>("web-device", R.id.itemInfo2)
        val url = page.url!!
        assertTrue(url, url.startsWith(BackendStandIn.base + "h5/privacy"))
        assertEquals(url, shadowOf(page.requireView().webView()).lastLoadedUrl)
        assertTrue(URL(url).readText().contains("<html>"))
    }
}
