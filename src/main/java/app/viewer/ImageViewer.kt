package app.viewer

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.browser.BrowserIntent

/**
 * Opens a page in a Custom Tab of a browser that offers them; without one (or when it fails to
 * start) the fallback is told to downgrade (downGrade = true) and opens the page its own way.
 */
object ImageViewer {

    fun open(context: Context?, browserIntent: BrowserIntent, uri: Uri, fallback: (Context?, Uri, Boolean) -> Unit) {
        val ctx = context ?: return fallback(null, uri, true)
        val browser = customTabsPackage(ctx)
        if (browser == null) {
            fallback(ctx, uri, true)
            return
        }
        try {
            val intent = Intent(browserIntent.intent).apply {
                data = uri
                setPackage(browser)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ctx.startActivity(intent, browserIntent.startAnimation)
            fallback(ctx, uri, false)
        } catch (e: Exception) {
            fallback(ctx, uri, true)
        }
    }

    /** The first browser that handles web links and exports the Custom Tabs service. */
    private fun customTabsPackage(context: Context): String? {
        val pm = context.packageManager
        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
        return pm.queryIntentActivities(viewIntent, 0).map { it.activityInfo.packageName }.firstOrNull { pkg ->
            val service = Intent(BrowserIntent.ACTION_CUSTOM_TABS_CONNECTION).setPackage(pkg)
            pm.resolveService(service, 0) != null
        }
    }
}
