package app.browser

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle

/**
 * A Custom Tabs view intent: the page opens in the browser's tab over the app, with the look the
 * builder set (close button and its icon, navigation bar, enter/exit animations).
 */
class BrowserIntent private constructor(val intent: Intent, val startAnimation: Bundle?) {

    class Builder {
        private val intent = Intent(Intent.ACTION_VIEW)
        private var startAnimation: Bundle? = null

        init {
            // The session extra marks the intent as a Custom Tabs intent (no session binder).
            intent.putExtras(Bundle().apply { putBinder(EXTRA_SESSION, null) })
        }

        /** Whether the tab shows the browser's navigation (URL) bar. */
        fun setShowNavigation(show: Boolean) = apply { intent.putExtra(EXTRA_ENABLE_URLBAR_HIDING, !show) }

        /** Whether the tab shows its close button. */
        fun setShowClose(show: Boolean) = apply { intent.putExtra(EXTRA_SHOW_CLOSE, show) }

        /** The icon of the close button. */
        fun setLoadingIcon(icon: Bitmap?) = apply { if (icon != null) intent.putExtra(EXTRA_CLOSE_BUTTON_ICON, icon) }

        /** The animations the tab opens with. */
        fun setTexts(context: Context, enterRes: Int, exitRes: Int) = apply {
            startAnimation = ActivityOptions.makeCustomAnimation(context, enterRes, exitRes).toBundle()
        }

        /** The animations played when the tab closes. */
        fun setAnimation(context: Context, enterRes: Int, exitRes: Int) = apply {
            intent.putExtra(EXTRA_EXIT_ANIMATION_BUNDLE,
                ActivityOptions.makeCustomAnimation(context, enterRes, exitRes).toBundle())
        }

        fun build() = BrowserIntent(intent, startAnimation)
    }

    companion object {
        const val EXTRA_SESSION = "android.support.customtabs.extra.SESSION"
        const val EXTRA_ENABLE_URLBAR_HIDING = "android.support.customtabs.extra.ENABLE_URLBAR_HIDING"
        const val EXTRA_SHOW_CLOSE = "android.support.customtabs.extra.SHOW_CLOSE_BUTTON"
        const val EXTRA_CLOSE_BUTTON_ICON = "android.support.customtabs.extra.CLOSE_BUTTON_ICON"
        const val EXTRA_EXIT_ANIMATION_BUNDLE = "android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE"
        /** The service a browser exports when it can show Custom Tabs. */
        const val ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService"
    }
}
