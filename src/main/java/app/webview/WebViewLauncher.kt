/*
 * Keeps a weakly held application context and a Config, both set by initialize (directly or
 * through configure), and uses them to open web pages and record analytics events. openWebPage
 * reads an address from a Route, builds a browser Builder and passes it to ImageViewer.open with a
 * callback that goes to openInBrowser. openInBrowser always records a custom_web_event and, only
 * on downgrade, sends an ACTION_VIEW intent. The remaining methods post game and page-load events
 * through ApmService or Router. initialize must run first, because until then context is null and
 * neither opening method starts anything.
 */
package app.webview

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import app.browser.BrowserIntent.Builder
import app.game.bridge.WebJsBridge
import app.resources.R
import route.model.Route
import router.Router
import app.session.UserManager
import app.util.DateUtils
import app.viewer.ImageViewer
import com.ralnevan.core.ApmService
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import text.isNullLiteral
import java.io.File
import java.lang.ref.WeakReference
import java.util.Date

object WebViewLauncher {
    val TAG = WebViewLauncher::class.java.simpleName
    var config: Config = Config()
        private set
    /**
     * Set only by initialize and always wraps an application-level context, so no Activity is kept
     * alive by this object.
     */
    private var contextRef: WeakReference<Context>? = null

    val context: Context?
        get() = contextRef?.get()

    /**
     * The context parameter is not used. When downGrade is false, only the event is recorded and
     * no activity is started.
     */
    fun openInBrowser(url: String, context: Context?, uri: Uri?, downGrade: Boolean) {
        trackCustomWebEvent(url, downGrade)


        if (downGrade) {
            try {
                val intent = Intent()
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK; without it Android throws instead of opening the page.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.action = Intent.ACTION_VIEW
                intent.data = uri
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // Starts from the stored application context, not the callback's context
                this.context?.startActivity(intent)
            } catch (e: Exception) {
                // Reached when startActivity throws, for example when no installed app can handle
                // the uri.
                ToastUtils.showTextToast(this.context?.getString(R.string.open_url_fail))
            }
        }
    }

    /**
     * Builds the folder path filesDir/game_res/tag/. For tag "abc" it checks
     * files/game_res/abc/web-mobile/index.html first, then files/game_res/abc/index.html, and is
     * true if either exists.
     */
    fun isGameResourceReady(context: Context?, tag: String?): Boolean {
        var tag = tag
        tag =
            "${context?.filesDir?.absolutePath}${File.separator}game_res${File.separator}$tag${File.separator}"
        return File("${tag}web-mobile/index.html").exists() || File("${tag}index.html").exists()
    }


    fun openWebPage(route: Route) {
        // A missing address or a non-String value becomes null, and then nothing is opened.
        val address = route.get("address") as? String

        // Returns without doing anything when initialize has not run or the weak reference has
        // been cleared.
        var context = context ?: return

        val builder = Builder()
        builder.setShowNavigation(false)
        builder.setShowClose(true)
        builder.setLoadingIcon(
            BitmapFactory.decodeResource(
                AppContextHolder.appContext().resources,
                R.drawable.close
            )
        )
        builder.setTexts(context, R.anim.slide_in_right, R.anim.slide_out_left)
        builder.setAnimation(
            context,
            android.R.anim.slide_in_left,
            android.R.anim.slide_out_right
        )

        // The callback forwards the original address string along with the context, uri and
        // downGrade flag that ImageViewer supplies.
        if (address != null) {
            ImageViewer.open(
                this@WebViewLauncher.context,
                builder.build(),
                Uri.parse(address)
            ) { context, uri, downGrade ->
                openInBrowser(
                    address,
                    context,
                    uri,
                    downGrade
                )
            }
        }
    }

    fun reportGameSession(duration: Int) {
        Router.report("/sensors/game", "duration" to duration)
    }

    fun reportGameLoadTime(success: Boolean, duration: Long) {
        Router.report("/sensors/gameLoadTime"
            , "game_loading_result" to success
            , "duration" to duration)
    }

    /**
     * Overwritten by every setConfig call with the Config's own webViewClass.
     */
    var webViewClass: Class<out WebJsBridge>? = null
    /**
     * Changes the current Config in place, then runs initialize again, which captures the context
     * afresh and syncs webViewClass.
     */
    fun configure(context: Context, init: Config.() -> Unit) {
        val c = this.config
        init.invoke(c)
        initialize(context, c)
    }

    /**
     * @param config 配置参数
     */
    @JvmStatic
    fun initialize(context: Context, config: Config?) {
        logger.info(TAG, "initialize ::")

        // An Application is stored as is, and any other Context is replaced by its
        // applicationContext.
        contextRef = if (context is Application) {
            WeakReference(context)
        } else {
            WeakReference(context.applicationContext)
        }

        setConfig(config)
    }


    fun trackChromeWebEvent(route: Route) {
        val address = route.get("address") as? String

        ApmService.getEventService()
            .track("chrome_web_event") {
                put("member_id", UserManager.currentUser().member_id.toString())
                address?.let {
                    put("address", it)
                }
            }
    }

    private fun trackCustomWebEvent(address: String?, downGradeStrategy: Boolean) {
        ApmService.getEventService()
            .track("custom_web_event") {
                put("member_id", UserManager.currentUser().member_id.toString())
                put("downGradeStrategy", downGradeStrategy.toString())
                if (!address.isNullLiteral()) {
                    put("address", address.toString())
                }
            }
    }

    fun trackLoadGame(
        url: String?,
        startTime: Long = 0, endTime: Long = 0,
        reason: String = ""
    ) {
        ApmService.getEventService()
            .track("load_game") {
                put("member_id", UserManager.currentUser().member_id.toString())
                // The default empty reason is left out of the event.
                if (!TextUtils.isEmpty(reason)) {
                    put("reason", reason)
                }
                // Zero means unset. Each time is added on its own, while costTime needs both. For
                // startTime 1000 and endTime 3500, costTime is "2500".
                if (startTime != 0L) {
                    put(
                        "startTime",
                        DateUtils.formatDateUtc(Date(startTime), "yyyy-MM-dd-HH-mm-ss")
                    )
                }
                if (endTime != 0L) {
                    put("endTime", DateUtils.formatDateUtc(Date(endTime), "yyyy-MM-dd-HH-mm-ss"))
                }
                if (startTime != 0L && endTime != 0L) {
                    put(
                        "costTime", (endTime - startTime).toString()
                    )
                }

                if (!url.isNullLiteral()) {
                    put("url", url.toString())
                }
            }
    }

    /**
     * Unlike trackLoadGame, start, end and cost are sent only when both times are non-zero.
     * Passing null for category leaves out the type field.
     */
    fun trackLoadUrl(category: String? = "full_screen",
                     url: String?, startTime: Long = 0, endTime: Long = 0,) {
        ApmService.getEventService()
            .track("load_url") {
                put("member_id", UserManager.currentUser().member_id.toString())

                category?.let {
                    put("type", it)
                }

                if (startTime != 0L && endTime != 0L) {
                    put(
                        "startTime",
                        DateUtils.formatDateUtc(Date(startTime), "yyyy-MM-dd-HH-mm-ss")
                    )
                    put("endTime", DateUtils.formatDateUtc(Date(endTime), "yyyy-MM-dd-HH-mm-ss"))
                    put(
                        "costTime", (endTime - startTime).toString()
                    )
                }

                if (!url.isNullLiteral()) {
                    put("url", url.toString())
                    put(
                        "url_type",
                        if (url != null && url.startsWith("file:///")) "offline" else "online"
                    )
                }
            }
    }


    fun setConfig(config: Config?) {
        // This log prints Config.toString, so only the debug flag appears.
        logger.info(TAG, "setConfig :: config = $config")

        if (config != null) {
            this.config = config
        }
        // Runs even when config is null, so passing null keeps the old Config but clears
        // webViewClass.
        this.webViewClass = config?.webViewClass
    }


    /**
     * A mutable holder that configure edits in place. Its toString shows only debug, so appId,
     * channel, market and userAgent never appear in logs.
     */
    data class Config(
        var debug: Boolean = true,
        /** Appid */
        var appId: String? = null,
        /** Channel */
        var channel: String? = null,
        var market: String? = "market_guanwang",

        var webViewClass: Class<out WebJsBridge>? = null,
        var userAgent: String? = null
    ) {
        val isDebug: Boolean get() = debug

        override fun toString(): String {
            return "Config(debug=$debug)"
        }
    }

}
