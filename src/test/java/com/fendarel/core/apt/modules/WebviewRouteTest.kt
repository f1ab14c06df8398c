package com.fendarel.core.apt.modules

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.game.bridge.WebJsBridge
import com.core.common.utils.AppContextHolder
import com.quararo.webview.ui.WebViewDialogFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.RouteHost
import testing.WebPages
import testing.webView

/**
 * The web route table (WebviewModule, loaded by Router.init at start): /webview opens the app's
 * web page screen with the url it is given, and the page's web view loads that url.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebviewRouteTest {

    private fun host(): Pair<FragmentActivity, Int> {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        return RouteHost.open(androidx.appcompat.R.style.Theme_AppCompat_Light)
    }

    @Test
    fun theWebRouteOpensThePageAndLoadsItsUrl() {
        val url = "http://127.0.0.1:8686/help/faq.html"
        val page = WebPages.open(url)
        assertEquals(url, page.url)
        val web = page.requireView().webView()
        assertNotNull(web)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
    }

    /** A page's in-app link (the web bridge's web_open_logic, jump type "appurl") opens the half-screen web dialog on its url. */
    @Test
    fun anInAppLinkOpensTheHalfScreenWebDialog() {
        val (activity, _) = host()

        val url = "http://127.0.0.1:8686/pay/custom.html"
        WebJsBridge(null, null).web_open_logic(JSONObject().put("jump_type", "appurl").put("redirect_url", url).toString())
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.executePendingTransactions()

        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<WebViewDialogFragment>().single()
        assertEquals(url, dialog.url)
        assertEquals(url, shadowOf(dialog.requireView().webView()).lastLoadedUrl)
    }
}
