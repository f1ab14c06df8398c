package com.core.common.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import app.deeplink.DeepLinkHandler
import app.navigation.AppLinkType
import app.session.UserManager
import router.Router
import app.util.ContextUtils
import java.util.Locale

/**
 * The application context for the whole app, set once by App.attachBaseContext, with the app-wide
 * state read off it: whether the app is in the foreground, the build flavour, the current user's
 * flags, and the opening of operation links (jump_type, jump_url, half_or_full).
 */
object AppContextHolder {

    private lateinit var application: Application

    /** Number of started activities: the app is visible while one is started. */
    private var startedCount = 0

    /** Number of resumed activities: the app is active while one is resumed. */
    private var resumedCount = 0

    var backPressTime = 0L
        private set
    var webDialogCloseTime = 0L
        private set
    var lastLivePreviewTime = 0L
        private set

    @JvmStatic
    fun init(app: Application) {
        if (::application.isInitialized) return
        application = app
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) { startedCount++ }
            override fun onActivityResumed(activity: Activity) { resumedCount++ }
            override fun onActivityPaused(activity: Activity) { if (resumedCount > 0) resumedCount-- }
            override fun onActivityStopped(activity: Activity) { if (startedCount > 0) startedCount-- }
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    val instance: AppContextHolder get() = this

    @JvmStatic fun get(): Application = application
    @JvmStatic fun getApp(): Application = application
    @JvmStatic fun getContext(): Context = application
    @JvmStatic fun getAppContext(): Context = application
    fun context(): Context = application
    fun appContext(): Context = application

    @get:JvmName("contextValue") val context: Context get() = application
    @get:JvmName("appContextValue") val appContext: Context get() = application
    @get:JvmName("appValue") val app: Application get() = application

    @JvmStatic fun isReady(): Boolean = ::application.isInitialized

    // Foreground and visibility
    @JvmStatic fun isAppVisible(): Boolean = startedCount > 0
    @JvmStatic fun isVisible(): Boolean = isAppVisible()
    @JvmStatic fun isForeground(): Boolean = isAppVisible()
    @JvmStatic fun isAppForeground(): Boolean = isAppVisible()
    @JvmStatic fun isInBackground(): Boolean = !isAppVisible()
    @get:JvmName("appVisibleValue") val appVisible: Boolean get() = isAppVisible()
    @get:JvmName("isVisibleValue") val isVisible: Boolean get() = isAppVisible()
    @get:JvmName("isForegroundValue") val isForeground: Boolean get() = isAppVisible()
    val isBackground: Boolean get() = !isAppVisible()
    /** True while an activity of the app is resumed. */
    val isInActive: Boolean get() = resumedCount > 0

    @JvmStatic fun setBackPressTime(time: Long) { backPressTime = time }
    fun recordBackTime(time: Long) = setBackPressTime(time)
    @JvmStatic fun setWebDialogCloseTime(time: Long) { webDialogCloseTime = time }
    @JvmStatic fun setLastLivePreviewTime(time: Long) { lastLivePreviewTime = time }

    // Build and device
    @JvmStatic fun isDebuggable(): Boolean =
        isReady() && (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    @JvmStatic fun isDebug(): Boolean = isDebuggable()
    @JvmStatic fun isDebugBuild(): Boolean = isDebuggable()
    @JvmStatic fun isInternalBuild(): Boolean = isDebuggable()
    @JvmStatic fun isTestEnv(): Boolean = isDebuggable()
    val isDebugMode: Boolean get() = isDebuggable()
    @JvmStatic fun isMainProcess(): Boolean = ContextUtils.isMainProcess(application)
    @JvmStatic fun canStartService(): Boolean = isAppVisible()
    @JvmStatic fun isOiOiApp(): Boolean = application.packageName.contains("oioi", true)
    @JvmStatic fun isIxlaZoApp(): Boolean = application.packageName.contains("ixlazo", true)
    @JvmStatic fun mainActivityName(): String = "com.zaldanor.MainActivity"
    @JvmStatic fun isLowEnd(): Boolean =
        (application.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.isLowRamDevice == true
    @JvmStatic fun isFloatWindowEnabled(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(application)

    @Suppress("DEPRECATION")
    @JvmStatic fun isNetworkAvailable(): Boolean {
        val cm = application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return cm?.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic fun isDarkMode(): Boolean =
        (application.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    @JvmStatic fun isLightMode(): Boolean = !isDarkMode()
    @JvmStatic fun isLightTheme(): Boolean = !isDarkMode()
    @JvmStatic fun isLightStatusBar(): Boolean = !isDarkMode()
    @JvmStatic fun isLightBackground(): Boolean = !isDarkMode()

    /** The area code sent when the caller gives none: the device's country. */
    @JvmStatic fun defaultAreaShort(): String = Locale.getDefault().country

    /** A game takes the language as "en", "zh-TW": the app language with an underscore made a dash. */
    @JvmStatic fun toGameLanguage(language: String?): String =
        if (language.isNullOrBlank()) Locale.getDefault().language else language.replace('_', '-')

    // Switches that have no server setting in the app: the plain behaviour is on.
    @JvmStatic fun isEnabled(): Boolean = true
    @JvmStatic fun isFeatureEnabled(): Boolean = true
    @JvmStatic fun isOperationEnabled(): Boolean = true
    @JvmStatic fun canShowMessageEntry(): Boolean = true
    /** Release builds use the production (remote) constants, debug builds the test (local) ones. */
    @JvmStatic fun useRemoteConfig(): Boolean = !isDebuggable()
    @JvmStatic fun isMatchSvgaStyle(): Boolean = false
    @JvmStatic fun isAcceptStyle(): Boolean = false

    // The current user
    @JvmStatic fun isLoggedIn(): Boolean = UserManager.isLoggedIn()
    @JvmStatic fun isLogin(): Boolean = isLoggedIn()
    @JvmStatic fun isVisitorMode(): Boolean = !isLoggedIn()
    @JvmStatic fun isVip(): Boolean = isLoggedIn() && UserManager.member.isVip()
    @JvmStatic fun isVipUser(): Boolean = isVip()
    @JvmStatic fun isSvipUser(): Boolean = isLoggedIn() && UserManager.member.isSVip()
    @JvmStatic fun isBlocked(): Boolean = false
    @JvmStatic fun isLiving(): Boolean = false

    /**
     * Opens an operation link by its jump_type (AppLinkType): "appurl" is an in-app web page (the
     * half-screen web dialog when half_or_full is "half", else the full page), "approuter" a route,
     * "scheme" an iweetalk:// link (DeepLinkHandler), "customwebview" the custom web viewer; the
     * others ("browserurl", "chrome", "play_store") go to the system as a VIEW intent.
     */
    @JvmStatic
    fun openLink(context: Context?, jumpType: String?, url: String?, appOpenType: String? = null, recharge: Boolean? = null) {
        if (url.isNullOrBlank()) return
        when (jumpType) {
            AppLinkType.APP_URL.type -> {
                Router.navigate(if (appOpenType == "half") "/webview_dialog" else "/webview", "url" to url)
                return
            }
            AppLinkType.APP_ROUTER.type -> { Router.navigate(url); return }
            AppLinkType.APP_SCHEME.type -> { DeepLinkHandler.handleUri(url); return }
            AppLinkType.APP_CUSTOM_WEB.type -> { Router.navigate("/web/custom", "address" to url); return }
        }
        val ctx = context ?: application
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            ctx.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic fun openUrl(context: Context?, jumpType: String?, url: String?, appOpenType: String? = null) = openLink(context, jumpType, url, appOpenType)
    @JvmStatic fun openPage(context: Context?, jumpType: String?, url: String?, appOpenType: String? = null) = openLink(context, jumpType, url, appOpenType)
    @JvmStatic fun openJump(context: Context?, jumpType: String?, url: String?, appOpenType: String? = null) = openLink(context, jumpType, url, appOpenType)
    @JvmStatic fun openBanner(context: Context?, jumpType: String?, url: String?, appOpenType: String? = null) = openLink(context, jumpType, url, appOpenType)
    @JvmStatic fun jump(context: Context?, jumpType: String?, url: String?, appOpenType: String? = null) = openLink(context, jumpType, url, appOpenType)
    @JvmStatic fun jumpTo(context: Context?, jumpType: String?, url: String?, appOpenType: String? = null) = openLink(context, jumpType, url, appOpenType)
    @JvmStatic fun handleJump(context: Context?, jumpType: String?, url: String?, appOpenType: String? = null, recharge: Boolean? = null) =
        openLink(context, jumpType, url, appOpenType, recharge)
}

/** The application context, for callers that import it as a function. */
fun getAppContext(): Context = AppContextHolder.getContext()
