package testing

import android.os.Looper
import com.core.common.utils.AppContextHolder
import com.quararo.webview.ui.WebViewFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.Router

/** The app's web page screen, opened by its route. */
object WebPages {
    /** Opens /webview on [url] in a RouteHost activity (AppCompat theme) and gives the page. */
    fun open(url: String): WebViewFragment {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val (activity, container) = RouteHost.open(androidx.appcompat.R.style.Theme_AppCompat_Light)
        Router.build("/webview").withParam("url", url).navigate()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.executePendingTransactions()
        return activity.supportFragmentManager.findFragmentById(container) as WebViewFragment
    }
}
