package app

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.webkit.WebView
import app.game.bridge.WebJsBridge
import app.log.LogSettings
import app.log.SharedLogger
import app.event.EventBusHelper
import app.res.UiKit
import app.resources.CurrentPageHolder
import app.session.UserManager
import app.startup.ImInitializer
import app.startup.ApmInitializer
import app.storage.AppEnvironment
import app.storage.PreferenceMode
import app.util.ContextUtils
import app.util.LanguageHelper
import app.webview.WebViewLauncher
import appconfig.AppConfig
import com.google.firebase.FirebaseApp as Billing
import router.Router
import com.core.common.bean.member.Member
import com.core.common.utils.AppContextHolder
import com.core.member.event.LoginEvent
import com.core.rtc.RtcService
import io.agora.rtc2.standin.StandInRtcEngineFactory
import com.core.member.event.LogoutEvent
import api.ApiClient
import app.analysis.BaseAnalysisSdk
import app.h5.H5ResManager
import gameres.GameResScheduler
import app.login.LoginManager
import app.net.pay.RetrofitManager
import app.notification.NotificationHelper
import app.push.ipc.PushManager
import okhttp3.OkHttpClient
import eventbus.EventSubscribe
import org.greenrobot.eventbus.ThreadMode
import com.zaldanor.evbero.data.event.NorviTraLeaveEvent
import invite.MemberBuilder

/**
 * Subclasses supply initMember; start runs the base module setup before the logged-in user is
 * restored.
 */
abstract class AppInitializer{
    var context:Context? = null
        private set
    var application:Application?=null
        private set
    /**
     * Stores the application, then runs initTarget before onCreate, so every module is configured
     * before initMember can use it.
     */
    fun start(application: Application){
        Log.i(TAG, "start ::")
        this.application= application
        initTarget(application)
        onCreate(application)
    }

    // 预初始化各基础模块
    fun initTarget(context: Context){
        Log.i(TAG, "preInit ::")
        this.context= context
        // The order follows the steps below; setupWebView has to come before initWebView, which
        // configures the WebView launcher.
        initPayment(context)
        setupWebView(context)
        initLogger(context)
        initAppEnvironment(context)
        initRouter(context)
        initApm(context)
        initIM(context)
        initWebView(context)
        UiKit.initialize(context, null)
    }

    // 已登录时初始化当前用户
    open fun onCreate(context: Context){
        SharedLogger.warn(TAG, "onCreate :: superCall")
        // Nothing happens for a logged-out user; initMember runs only when a user is logged in.
        if (app.session.UserManager.isLoggedIn()) {
            // 在主进程中设置登录类型
            if (ContextUtils.isMainProcess(context)) {
                // Only the main process marks the login as "auto"; other processes still call
                // initMember.
                app.session.UserManager.setLoginType("auto")
            }
            initMember(context, app.session.UserManager.currentUser)
        }
    }
    abstract fun initMember(context: Context, member: Member)

    private fun initPayment(context: Context){
        Billing.initializeApp(context)
    }

    fun setupWebView(context: Context){
        // WebView.setDataDirectorySuffix exists from API 28 on. Android lets only one process use
        // a given WebView data directory, so each non-main process gets its own suffix from its
        // process name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // The call throws if a WebView was already created in this process, so any failure
                // is caught and startup goes on.
                if (!ContextUtils.isMainProcess(context)) WebView.setDataDirectorySuffix(ContextUtils.getProcessName()!!)
            } catch (e: Throwable) {
                e.stackTrace
            }
        }
    }

    private fun initLogger(context: Context){
        LogSettings.configure(context){
            mode = 0
            writeToDb= true
            // Caps the number of log lines kept in the database at 40000.
            maxDbLineCount= 40000L
        }
    }

    private fun initAppEnvironment(context: Context) {
        AppEnvironment.configure(context){
            preferenceMode = PreferenceMode.MMKV
        }
    }

    private fun initRouter(context: Context) {
        Router.init(context)

    }

    private fun initApm(context: Context) {
        ApmInitializer.init(context)
    }

    private fun initIM(context: Context) {
        ImModule.init3(context)
    }



    private fun initWebView(context: Context) {
        CurrentPageHolder.init(context)
        // The holder is set up but left disabled.
        CurrentPageHolder.instance.setEnabled(false)
        WebViewLauncher.configure(context){
            debug= false
            channel="fdsf34d3"
            appId="ixlazo-3.9.4"
            webViewClass = WebJsBridge::class.java
            userAgent= app.util.DeviceInfo.getUserAgent(context)
        }
    }

    companion object{
        val TAG = AppInitializer::class.java.simpleName

        /** The app's initializer: a logged-in member gets the IM login and the message sync. */
        private val instance: AppInitializer = object : AppInitializer() {
            override fun initMember(context: Context, member: Member) {
                ImInitializer.initialize(context)
                ImInitializer.login()
                MsgModule.init(context)
                UiKit.resetCache() // the emoji packs (an authed download)
                AppConfig.onLogin()
                PushManager.login(member.member_id)
                GameResScheduler.scheduleGameResSync() // the party games' list (an authed request)
            }
        }

        /** A kick-out that came while the app was in the background; it takes effect on the next resume. */
        private var delayedKickOut = false

        fun attachBaseContext(application: Application) {
            instance.application = application
        }

        fun start(application: Application) {
            instance.application = application
            instance.initTarget(application)
            // The Agora engine's native library can't load here: the stand-in engine takes its place.
            RtcService.initialize(application) {}
            RtcService.registerEngineProvider(StandInRtcEngineFactory())
            // The parts that nothing else starts: the pay and push API client, push, notification channels, login,
            // analytics and the web pages' offline resources.
            RetrofitManager.init {
                baseUrl = ApiClient.baseUrl
                okHttpClient = ApiClient.retrofit.callFactory() as OkHttpClient // the app's client: it signs and carries the token
            }
            PushManager.configure(application) { isUpClientId = true; enableVendorPushDispatch = true } // FCM is the one push channel
            NotificationHelper.initialize(application) {}
            LoginManager.configure { configureGoogle { clientId = application.getString(com.ixlazo.R.string.google_server_client_id) } }
            AppConfig.initialize()
            BaseAnalysisSdk.start(application, null)
            H5ResManager.scheduleUpdate()
            instance.onCreate(application)
            EventBusHelper.register(this)
        }

        /** A fresh login starts what a logged-in member has at start. */
        @EventSubscribe(threadMode = ThreadMode.MAIN)
        fun onLoginEvent(event: LoginEvent) {
            val context = instance.context ?: return
            instance.initMember(context, event.member ?: UserManager.currentUser)
        }

        @EventSubscribe(threadMode = ThreadMode.MAIN)
        fun onLogoutEvent(event: LogoutEvent) {
            if (event.originateFromServer && !AppContextHolder.isAppVisible()) {
                delayedKickOut = true
            } else {
                logout()
            }
        }

        /**
         * A party room left for a call to one of its members (a card's Call): the call goes on as a member page's does,
         * straight into the call or through the waiting page.
         */
        @EventSubscribe(threadMode = ThreadMode.MAIN)
        fun onNorviTraLeaveEvent(event: NorviTraLeaveEvent) {
            val (member, room) = event.memberTarget ?: return
            if (room.join_directly == 1) {
                Router.open("/live/live_service/start", "videoroom" to room, "showWaiting" to true)
            } else {
                Router.build("/live/waiting")
                    .withParam("source", 0)
                    .withParam("member", MemberBuilder.build(member))
                    .withParam("comefrom", room.come_from ?: 1)
                    .withParam("userType", 0)
                    .withParam("roomInfo", room)
                    .start()
            }
        }

        fun handleDelayedKickOut() {
            if (delayedKickOut) {
                delayedKickOut = false
                logout()
            }
        }

        /** Ends the session: IM and message sync stop, the user is cleared and the app starts again at the login guide. */
        private fun logout() {
            val context = instance.context ?: return
            SharedLogger.warn(TAG, "logout ::")
            ImInitializer.logout(context)
            MsgModule.instance.logout()
            PushManager.logout(UserManager.getUserToken() ?: "")
            UserManager.clear()
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(it)
            }
        }
    }
}
