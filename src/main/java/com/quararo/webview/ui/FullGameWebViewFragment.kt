/*
 * Hosts a full-screen web game inside a fragment. onCreateView inflates the layout once and shows
 * a loading animation. It then loads the game URL straight away, unless offline mode finds local
 * resources not ready; in that case it waits for an EventLoadGameMessage of type 1 for the same
 * game_id. loadGame builds the AgentWeb view, exposes GameJsBridge to the page as NativeBridge and
 * sends back presses to it. startLoadGame and stopLoadGame run a one-second ticker that closes the
 * page after 15 seconds. Event-bus handlers, registered in onCreateView and unregistered in
 * onDestroy, close the page, refresh the wallet, open pay dialogs and show download progress or
 * failure.
 */
package com.quararo.webview.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.widget.FrameLayout

import com.ralnevan.core.ApmService
import com.core.common.event.NorviTraAcceptCloseEvent
import com.core.common.event.game.EventGameRecharge
import com.core.common.event.home.EventRefreshCoin
import com.core.common.utils.AppContextHolder
import com.core.uikit.containers.BaseFragment
import com.quararo.config.bean.event.EventLoadGameMessage
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient

import appstate.AppDebugHolder
import app.event.EventBusHelper
import app.game.bridge.GameJsBridge
import app.game.bridge.GameLoadingView
import app.webview.WebViewLauncher
import app.secure.ScreenSecurity
import app.util.ContextUtils
import app.util.DateUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import router.Router
import io.reactivex.disposables.Disposable
import eventbus.EventSubscribe
import navigation.DefaultNavigator
import com.quararo.webview.databinding.ViewBindingInitializer
import io.reactivex.Observable
import io.reactivex.Observer

import java.util.Date
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.ThreadMode

/**
 * The AgentWeb instance, the bridge and the timer subscription are nullable fields, so every
 * lifecycle and event method null-checks them and can run before loadGame has created them.
 */
class FullGameWebViewFragment : BaseFragment(), GameLoadingView {
    companion object {
        private val TAG = FullGameWebViewFragment::class.java.simpleName
    }

    private var binding: ViewBindingInitializer? = null
    private var mAgentWeb: AgentWeb? = null
    private var mDisposable: Disposable? = null
    private var mGameInterface: GameJsBridge? = null
    /**
     * Time in milliseconds of the last back press passed to the game; 0 means none yet, and
     * presses within 800 ms of it are dropped.
     */
    private var time: Long = 0

    var url: String? = null

    var game_id: String? = null

    var room_id: String? = null

    /**
     * When false, initView loads the game only if WebViewLauncher reports the resources for
     * game_id as ready; when true it loads the URL at once.
     */
    var onLineMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Debug mode stays on for the fragment's whole lifetime and is switched off again in
        // onDestroy.
        AppDebugHolder.setDebugMode(true);
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        // Releases the WebView and disposes the timeout ticker so no tick can reach close() after
        // destruction.
        mAgentWeb?.webLifeCycle?.onDestroy()
        mDisposable?.dispose()

        EventBusHelper.unregister(this)
        // The flag clearing is wrapped so that an exception here cannot keep onDestroy from
        // reaching setDebugMode(false) and super.onDestroy.
        try {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (e: Exception) {
            e.message
        }
        AppDebugHolder.setDebugMode(false);
        super.onDestroy()
    }

    override fun onResume() {
        setLightStatus(false)
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
        // The window is marked secure while the game is shown; onPause clears the flag only when
        // ScreenSecurity reports it as not enabled.
        ScreenSecurity.setSecureFlag(activity, true)
    }

    override fun onPause() {
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
        val hasSecureFlag = ScreenSecurity.isSecureFlagEnabled()
        if (!hasSecureFlag) {
            ScreenSecurity.setSecureFlag(activity, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Router and EventBus registration run on every onCreateView, but the binding and web view
        // are built only the first time, so a recreated view reuses the same WebView.
        Router.attach((this))
        EventBusHelper.register(this)
        if (binding == null) {
            binding = ViewBindingInitializer.inflate(layoutInflater)
            initView()
        }
        return binding?.root
    }

    /**
     * Shows the loading image and SVGA animation, which stay visible until hideLoading is called.
     */
    private fun initView() {
        setImmersive(true)
        binding?.loadingImage?.visibility = View.VISIBLE
        binding?.loadingSvga?.visibility = View.VISIBLE
        binding?.loadingSvga?.setmLoops(0)
        binding?.loadingSvga?.showEffectTo("member_video_uploading.svga", null, null, null)
        // In offline mode with resources not yet ready this returns without loading; the load then
        // happens when a type-1 EventLoadGameMessage for this game_id arrives.
        if (onLineMode.not() && !WebViewLauncher.isGameResourceReady(context, game_id)) {
            return
        }
        loadGame()
    }

    override fun startLoadGame() {
        // Disposes any running ticker first, so calling startLoadGame twice never leaves two
        // timers counting.
        if (mDisposable == null || mDisposable!!.isDisposed) {

        } else {
            mDisposable?.dispose()
        }
        // Emits 0, 1, 2, … once per second with no initial delay, delivered on the main thread so
        // close() can touch the views.
        Observable.intervalRange(0, Long.MAX_VALUE, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                fun onTimerTick(seconds: Long) {
                    // Give up after 15 seconds without the game finishing its load
                    if (seconds.toInt() == 15) {
                        // Because tick 0 fires immediately, value 15 arrives 15 seconds after
                        // subscribing, and that count is reported as the failed load time.
                        WebViewLauncher.trackLoadGame(url, reason = "TimeOut")
                        WebViewLauncher.reportGameLoadTime(false, seconds)
                        // Disposed before close() so no further tick can repeat the timeout
                        // handling.
                        mDisposable?.dispose()
                        close()
                    }
                }

                override fun onNext(seconds: Long) {
                    onTimerTick(seconds)
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {

                }

                // Stored so that stopLoadGame, onDestroy and the next startLoadGame can cancel
                // this subscription.
                override fun onSubscribe(d: Disposable) {
                    mDisposable = d
                }
            })
    }

    override fun stopLoadGame() {
        // Cancelling the ticker is the only thing that stops the 15-second timeout from closing
        // the page.
        mDisposable?.dispose()
    }

    /**
     * Can run more than once, from initView and from a type-1 load event, and each run creates a
     * new AgentWeb and bridge in webContainer.
     */
    private fun loadGame() {
        binding?.progressText?.visibility = View.GONE
        // If binding is null, mAgentWeb stays null and every later mAgentWeb step below is
        // skipped.
        mAgentWeb = binding?.let {
            AgentWeb.with(this)
                .setAgentWebParent(
                    it.webContainer,
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                )
                .closeIndicator()
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .isInterceptUnkownUrl(false) //不拦截找不到相关页面的Url
                .createAgentWeb()
                .ready()
                .go(url)  //WebView载入该url地址的页面并显示。
        }

        mAgentWeb?.agentWebSettings?.webSettings?.apply {
            // Pages and assets are taken from the cache when present, otherwise from the network.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            allowFileAccessFromFileURLs = true
            allowUniversalAccessFromFileURLs = false
        }
        mAgentWeb?.webCreator?.webView?.setBackgroundColor(Color.TRANSPARENT)
        mAgentWeb?.webCreator?.webParentLayout?.setBackgroundColor(Color.TRANSPARENT)
        // The bridge receives this fragment and the AgentWeb; its room, game and mode fields are
        // set before it is exposed to the page under the name NativeBridge.
        mGameInterface = GameJsBridge(this@FullGameWebViewFragment, this, mAgentWeb).apply {
            source = url
        }
        mGameInterface?.roomId = room_id
        mGameInterface?.gameId = game_id
        mGameInterface?.gameMode = "3"
        mAgentWeb?.jsInterfaceHolder?.addJavaObject("NativeBridge", mGameInterface)
        setOnBackListener {
            // Back presses go to the game as gameActionUpdate with value 1. With presses at 1000,
            // 1500 and 1900 ms, the second is dropped (500 ms gap) and the third is sent (900 ms
            // gap).
            if (time == 0L || System.currentTimeMillis() - time > 800) {
                time = System.currentTimeMillis()
                mGameInterface?.gameActionUpdate("gameActionUpdate", 1)
            }
        }
    }

    override fun getCnTitle(): String {
        return "游戏中心页"
    }

    override fun getName(): String {
        return "game_room_page"
    }

    override fun close() {
        // Steps the web view back one page when it has history; only when AgentWeb reports no
        // history is the back stack cleared. If mAgentWeb is null, null == false is false, so
        // nothing happens.
        if (ContextUtils.isValid(this) && isAdded) {
            if (mAgentWeb?.back() == false) {
                DefaultNavigator.clearBackStack()
            }
        }
    }

    override fun hideLoading() {
        // Stops the animation before hiding it, so the effect does not keep running behind a GONE
        // view.
        binding?.loadingSvga?.stopEffect()
        binding?.loadingSvga?.visibility = View.GONE
        binding?.loadingImage?.visibility = View.GONE
    }

    override fun msHideLoading() {}

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onCloseEvbeRo(event: NorviTraAcceptCloseEvent) {
        // Only type 3 closes the page; other types are ignored.
        when (event.type) {
            3 -> {
                close()
            }
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun customEvent(coin: EventRefreshCoin?) {
        // Any coin refresh, even a null event, tells the game to update its wallet.
        mGameInterface?.walletUpdate("walletUpdate")
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onEventGameRecharge(event: EventGameRecharge) {
        // Type 0 opens the pay dialog with play_game_not_enough; every other type opens it with
        // press_coin.
        if (event.type == 0) {
            Router.open(
                "/pay/showCommonDialog",
                "action" to "play_game_not_enough"
            )
        } else {
            Router.open("/pay/showCommonDialog", "action" to "press_coin")
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun loadGame(event: EventLoadGameMessage) {
        // Events for other game ids are ignored. Type 1 loads the game, type 2 shows download
        // progress (progress 42 becomes "42%"), and type 0 reports a failure and clears the back
        // stack.
        if (event.type == 1 && event.gameId == game_id) {
            loadGame()
        }
        if (event.type == 2 && event.gameId == game_id) {
            binding?.progressText?.visibility = View.VISIBLE
            binding?.progressText?.text = "${event.progress}%"
        }
        if (event.type == 0 && event.gameId == game_id) {
            // Records whether the app was visible, the game id, and the current time formatted
            // with the pattern MM-dd_HH-mm-ss; a null game_id is sent as the text "null".
            ApmService.getEventService().track("open_game_error") {
                put("is_app_visible", AppContextHolder.isAppVisible().toString())
                put("game", game_id.toString());
                put("time", DateUtils.formatDateUtc(Date(),"MM-dd_HH-mm-ss"));
            }
            if (ContextUtils.isValid(this) && isAdded) {
                DefaultNavigator.clearBackStack()
            }
        }
    }

}
