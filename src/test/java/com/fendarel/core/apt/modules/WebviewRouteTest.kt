package com.fendarel.core.apt.modules

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.game.bridge.WebJsBridge
import app.navigation.FragmentNavigator
import com.core.common.utils.AppContextHolder
import com.quararo.webview.ui.WebViewDialogFragment
import com.quararo.webview.ui.WebViewFragment
import navigation2.DefaultNavigator
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router

/**
 * The web route table (WebviewModule, loaded by Router.init at start): /webview opens the app's
 * web page screen with the url it is given, and the page's web view loads that url.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebviewRouteTest {

    private fun View.webView(): WebView? = when (this) {
        is WebView -> this
        is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).webView() }.firstOrNull()
        else -> null
    }

    private fun host(): Pair<FragmentActivity, FrameLayout> {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        DefaultNavigator.setNavigator(FragmentNavigator(container.id, activity.supportFragmentManager))
        Router.init(activity)
        return activity to container
    }

    @Test
    fun theWebRouteOpensThePageAndLoadsItsUrl() {
        val (activity, container) = host()

        val url = "http://127.0.0.1:8686/help/faq.html"
        Router.build("/webview").withParam("url", url).navigate()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.executePendingTransactions()

        val page = activity.supportFragmentManager.findFragmentById(container.id) as WebViewFragment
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
