/*
 * Hosts the app's navigation root. onCreate sets up an edge-to-edge window, saves a matching
 * theme, inflates the layout, registers the navigator and picks the entry fragment from the login
 * state. It then pushes overlay views below the status bar and starts the install-referrer check.
 * Lifecycle callbacks report to AsmActivityHelper, and onNewIntent forwards push intents to
 * MainFragment.
 */
package com.zaldanor

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import analytics.AnalyticsEvent
import app.AppInitializer
import app.analysis.BaseAnalysisSdk
import app.analytics.SensorsTracker
import app.log.Logger
import app.util.ScreenUtils
import com.android.installreferrer.api.InstallReferrerClient
import com.ralnevan.core.ApmService
import com.ralnevan.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.ixlazo.R
import com.core.navigation.container.NavHostActivity
import com.core.uikit.containers.ThemeHolder
import com.quararo.iwee.live.ui.tabvideo.view.RandomMatchLiveFloatingView
import com.quararo.login.api.guide.LoginGuideFragment
import com.zaldanor.home.MainFragment
import com.zaldanor.evbero.view.call.LiveRoomCallView
import com.zaldanor.evbero.view.enter.LiveEnterRoomView
import com.member.ui.dialog.VideoPopTopView
import app.session.UserManager
import navigation.DefaultNavigator
import storage.ConfigStore
import taskqueue.MainThread
import text.isNullLiteral


class MainActivity : NavHostActivity() {

    companion object {
        /**
         * Also used as the log tag by InstallReferrerListener.
         */
        internal val TAG = MainActivity::class.java.simpleName
    }

    /**
     * Assigned only when onCreate builds a fresh entry point for a logged-in user; after a restore
     * it stays null.
     */
    private var mMainFragment: MainFragment? = null

    init {
        // Runs at construction, before onCreate, opening the sequence of AsmActivityHelper
        // lifecycle records.
        AsmActivityHelper.recordAtConstructor(this)
    }

    private fun checkInstallReferrer() {
        // The install referrer is only reported once
        val saved = ConfigStore.getInstance().getBoolean("save_install_referrer", false)
        // The flag becomes true only after InstallReferrerListener handles an OK response, so
        // failed or unsupported attempts are retried on each onCreate.
        if (saved) return
        // The client is built and connected off the main thread; the result arrives through
        // InstallReferrerListener, which closes the connection.
        MainThread.runInBackground {
            val referrerClient = InstallReferrerClient.newBuilder(this).build()
            getInstallReferrerFromClient(referrerClient)
        }
    }

    private fun getInstallReferrerFromClient(referrerClient: InstallReferrerClient) {
        referrerClient.startConnection(InstallReferrerListener(referrerClient, this))
    }

    /**
     * Sends the same event name to two sinks. SensorsTracker receives it only when that service is
     * registered. ApmService always receives it, with a null referrer sent as an empty string,
     * while SensorsTracker gets the null as is.
     */
    internal fun trackInstallReferrer(referrerUrl: String?) {
        val tracker: SensorsTracker? = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        if (tracker != null) {
            AnalyticsEvent("google_utm_source").let {
                it.putString("referrer_url", referrerUrl)
                tracker.track(it)
            }
        }

        ApmService.getEventService().track("google_utm_source") {
            put("referrer_url", referrerUrl ?: "")
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {

        // The androidx splash screen must be installed before super.onCreate.
        installSplashScreen()

        super.onCreate(savedInstanceState)

        // #[Edge to edge]
        // Layout extends under the status and navigation bars, so overlay views below add the
        // status bar height as top margin themselves.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Stops the decor view from padding content for the system bars, so the layout really
        // draws under them.
        window.decorView.fitsSystemWindows = false

        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorPrimaryDark)))
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        // #[/Edge to edge]

        ThemeHolder.saveTheme {
            // Reads back the flags set just above, so the saved theme carries the stable and
            // fullscreen layout flags.
            systemUiVisibility = window.decorView.systemUiVisibility
            isLightStatus = true
            isLightNavigation = true
            statusBarColor = Color.TRANSPARENT
            enableImmersive = false
        }

        setContentView(R.layout.activity_main)
        // Must follow setContentView, since the container id exists only in the inflated layout.
        setNavRoot(R.id.app_rooter_container)

        DefaultNavigator.setNavigator(navigator)

        Logger.warn(TAG, "onCreate :: statusBarColor = 0x${window.statusBarColor.toString(16)}")
        // On a restore with a logged-in user no entry point is set. A restore while logged out
        // falls into the else branch and shows the login guide again.
        if (savedInstanceState != null && UserManager.isLogin()) {
            Logger.warn(TAG, "onCreate :: restore from instance state")
        } else {
            if (UserManager.isLogin()) {
                mMainFragment = MainFragment()
                Logger.warn(TAG, "onCreate :: is login")
                mMainFragment?.let {
                    navigator.setEntryPoint(
                        it,
                        isRoot = true
                    )
                }
            } else {
                Logger.warn(TAG, "onCreate :: not login")
                // Unlike MainFragment, the login guide is not set as root.
                navigator.setEntryPoint(LoginGuideFragment.create(), isRoot = false)
            }
        }

        // The layout must contain this view, otherwise the non-null assertion throws.
        findViewById<RandomMatchLiveFloatingView>(R.id.random_match_view)!!.bindData()
        // The top margin is only set when the layout params are margin params; this is the only
        // overlay that also gets initView.
        findViewById<LiveRoomCallView>(R.id.party_call_view)?.let {
            (it.layoutParams as? ViewGroup.MarginLayoutParams?)?.topMargin =
                ScreenUtils.getStatusBarHeight()
            it.initView()
        }
        findViewById<LiveEnterRoomView?>(R.id.party_enter_view)?.let {
            (it.layoutParams as? ViewGroup.MarginLayoutParams?)?.topMargin =
                ScreenUtils.getStatusBarHeight()
        }
        findViewById<VideoPopTopView?>(R.id.video_pop_top_view)?.let {
            (it.layoutParams as? ViewGroup.MarginLayoutParams?)?.topMargin =
                ScreenUtils.getStatusBarHeight()
        }

        // Runs after the UI is built and returns at once once the referrer flag has been saved.
        checkInstallReferrer()
        AsmActivityHelper.recordAtOnCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AsmActivityHelper.recordAtOnDestroy(this)
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A push is recognised either by the action "action_push" or by a content-type extra for
        // which isNullLiteral is false.
        if ("action_push" == intent?.action || !isNullLiteral(
                intent?.getStringExtra("intent_key_push_content_type")
            )
        ) {
            // The fragment is looked up by a tag equal to MainFragment's qualified class name; if
            // none is found, for example while the login guide is shown, the intent is ignored.
            val mainFragment = supportFragmentManager.findFragmentByTag("com.zaldanor.home.MainFragment") as? MainFragment
            mainFragment?.pushIntent(intent)
        }
    }

    override fun onPause() {
        super.onPause()
        AsmActivityHelper.recordAtOnPause(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, before the resume is recorded.
        AppInitializer.handleDelayedKickOut()
        AsmActivityHelper.recordAtOnResume(this)
    }

}
