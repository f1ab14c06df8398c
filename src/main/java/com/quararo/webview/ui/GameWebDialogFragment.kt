package com.quararo.webview.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView

import app.analysis.BaseAnalysisSdk
import analytics.AnalyticsEvent
import expression.BitmapUtil
import com.quararo.webview.databinding.DialogGameWebBinding
import app.event.EventBusHelper
import app.game.bridge.GameJsBridge
import app.game.bridge.GameLoadingView
import app.image.ImageLoader
import injector.Injector
import app.member.MemberRepository
import navigation.DefaultNavigator
import app.webview.WebViewLauncher
import app.analytics.SensorsTracker
import taskqueue.MainThread
import app.session.UserManager
import app.util.ContextUtils
import app.util.ScreenUtils
import app.util.dpToPx
import webview.R
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import com.core.common.bean.gift.Gift
import com.core.common.bean.member.Member
import com.core.common.bean.member.request.PlayGameActionRequest
import com.core.common.bean.member.request.RedEnvelopeRequest
import com.core.common.event.game.EventCloseGame
import com.core.common.event.game.EventGameSendGift
import com.core.common.event.game.EventGameSendGiftMsg
import com.core.common.event.game.EventGameSendRedEnvelope
import com.core.common.event.game.EventRedEnvelopeThank
import com.core.common.event.home.EventGameClose
import com.core.common.event.home.EventRefreshCoin
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.core.common.utils.oClick
import com.core.uikit.containers.LiveBaseBottomDialogFragment
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebViewClient

import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GameWebDialogFragment : LiveBaseBottomDialogFragment(), GameLoadingView {
    init {
        setDraggable(false)
        setHideable(false)
    }

    private var isSet = false


    private  var binding: DialogGameWebBinding? = null

    private var mAgentWeb: AgentWeb? = null
    private var mGameInterface: GameJsBridge? = null
    private var time:Long = 0
    private var mDisposable : Disposable? = null
    var clickAnim: AnimatorSet? = null
    var sendGiftAnim: AnimatorSet? = null
    private var disposableSendGift: Disposable? = null
    private var mRedEvent: EventGameSendRedEnvelope? = null

    private fun cancelSendGiftTimer() {
        if (disposableSendGift?.isDisposed != true) disposableSendGift?.dispose()
        disposableSendGift = null
    }
    var game_screen: Int? = null
    var roomId: Int? = null

    private fun initView() {
        mAgentWeb = binding?.let {
            it.loading.show()
            AgentWeb.with(this)
                .setAgentWebParent(
                    it.flWebContainer,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
                .closeIndicator()
                .setWebViewClient(object : WebViewClient() {

                    override fun onRenderProcessGone(
                        view: WebView?,
                        detail: RenderProcessGoneDetail?
                    ): Boolean {
                        // RenderProcessGoneDetail is only available from API 26, so older devices
                        // always reload without knowing whether the renderer crashed.
                        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            WebViewLauncher.trackLoadGame(
                                "$url --didCrash = ${detail?.didCrash()}",
                                reason = "game_gone"
                            )
                            // Returning true tells the WebView the app handled the loss; the
                            // dead web view cannot be reused, so the game dialog is dismissed.
                            if (isAdded) {
                                hideLoading()
                                dismissAllowingStateLoss()
                                EventBusHelper.post(EventGameClose())
                            }
                            true
                        } else {
                            WebViewLauncher.trackLoadGame(url, reason = "game_gone")
                            view?.reload()
                            true
                        }
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .isInterceptUnkownUrl(false)
                .createAgentWeb()
                .ready()
                .go(url)
        }

        // Cache is preferred over network for faster game loads; file-URL cross access stays off
        // because the page is loaded from url.
        mAgentWeb?.agentWebSettings?.webSettings?.apply {
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }

        mAgentWeb?.webCreator?.webView?.setBackgroundColor(Color.TRANSPARENT)
        mAgentWeb?.webCreator?.webParentLayout?.setBackgroundColor(Color.TRANSPARENT)

        mGameInterface = GameJsBridge(this, this,mAgentWeb ).apply {
            source = url
        }

        mGameInterface?.roomId = room_id
        mGameInterface?.gameId = game_id
        // game_screen defaults to 2; both 1 and 3 map to mode "3", anything else to "2". For
        // example game_screen = 1 gives "3" and null gives "2".
        mGameInterface?.gameMode = when(game_screen?: 2){
            3 -> "3"
            1 -> "3"
            else -> "2"
        }

        // The page reaches native code through the "NativeBridge" object; mGameInterface must be
        // set up before this line.
        mAgentWeb?.jsInterfaceHolder?.addJavaObject("NativeBridge", mGameInterface)

        // throttle back presses forwarded to the game page
        setOnBackListener {
            // Back presses are forwarded to the page at most once per 800 ms; the first press
            // (time == 0) always goes through.
            if (time ==0L || System.currentTimeMillis() - time > 800){
                time = System.currentTimeMillis()
                mGameInterface?.gameActionUpdate("gameActionUpdate",1)
            }
        }



        binding?.clSendGift?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The auto-hide timer is cancelled first so it cannot hide the button or cancel
                // clickAnim during the press animation.
                cancelSendGiftTimer()
                sendGiftAnim?.end()
                binding?.clSendGift?.let {
                    val scaleX = ObjectAnimator.ofFloat(it, "scaleX", 1.0f, 0.8f, 1.0f)
                    val scaleY = ObjectAnimator.ofFloat(it, "scaleY", 1.0f, 0.8f, 1.0f)
                    clickAnim = AnimatorSet()
                    clickAnim?.duration = 600
                    clickAnim?.play(scaleX)
                    clickAnim?.play(scaleY)
                    clickAnim?.start()
                }
                // The gift event is posted after 1000 ms so the 600 ms press animation can finish
                // before the button is hidden by releaseAnim.
                MainThread.runOnMainThread(1000) {
                    releaseAnim()
                    EventBusHelper.post(EventGameSendGift(mGift))
                }
                sensorEvent("AppClickEvent")
            }
        })

        binding?.clSendRedEnvelope?.oClick {
            cancelSendGiftTimer()
            sendGiftAnim?.end()
            binding?.clSendRedEnvelope?.let {
                val scaleX = ObjectAnimator.ofFloat(it, "scaleX", 1.0f, 0.8f, 1.0f)
                val scaleY = ObjectAnimator.ofFloat(it, "scaleY", 1.0f, 0.8f, 1.0f)
                clickAnim = AnimatorSet()
                clickAnim?.duration = 600
                clickAnim?.play(scaleX)
                clickAnim?.play(scaleY)
                clickAnim?.start()
            }
            // The success toast is shown only when the request succeeds; failures are not shown.
            mRedEvent?.let {
                MemberRepository
                    .sendRedEnvelope( RedEnvelopeRequest(
                        it.roomId,
                        it.liveId,
                        it.id
                    )) { success, msg ->
                        if (success) {
                            ToastUtils.showTextToastDefault(
                                AppContextHolder.getContext().getString(R.string.game_red_envelope_send_success)
                            )
                        }
                    }
            }

            val event =  AnalyticsEvent("AppClickEvent").apply {
                putString("\$title","voice_room_page")
                putString("title_cn","语音房")
                putString("\$element_content","send_lucky_bag")
                putString("element_content_cn","发红包")
                putString("game_id",game_id)
                putString("room_live_id","${mRedEvent?.liveId}")
                putString("room_owner_id","${mRedEvent?.roomId}")
            }
            val sdk = BaseAnalysisSdk.findService(SensorsTracker::class.java)
            sdk?.track2(event)
            // mRedEvent is cleared after the request is sent, so a second tap before the next
            // envelope event sends nothing.
            mRedEvent = null
            MainThread.runOnMainThread(1000) {
                releaseLadoAnim()
            }
        }
    }

    override fun startLoadGame() {
        // Any earlier timeout timer is disposed first, so a repeated startLoadGame restarts the 15
        // s window instead of running two timers.
        if (mDisposable?.isDisposed != true){
            mDisposable?.dispose()
        }

        // Emits 0, 1, 2, … once per second starting immediately; the count is the number of whole
        // seconds spent loading.
        Observable.intervalRange(0, Long.MAX_VALUE,0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    mDisposable = d
                }

                override fun onNext(seconds: Long) {
                    // give up on the game if it has not loaded after 15 seconds
                    if (seconds.toInt() == 15){
                        WebViewLauncher.trackLoadGame(url, reason = "TimeOut")

                        WebViewLauncher.reportGameLoadTime(false,seconds)

                        mDisposable?.dispose()

                        // close() first tries to navigate back inside the web page and only
                        // dismisses the dialog when there is no page history left.
                        close()
                    }
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }

    override fun stopLoadGame() {
        mDisposable?.dispose()
    }
    private var mGift: Gift? = null

    private fun releaseAnim() {
        binding?.clSendGift?.visibility = View.GONE
        sendGiftAnim?.let {
            it.cancel()
            sendGiftAnim = null
        }
        clickAnim?.let {
            it.cancel()
            clickAnim = null
        }
    }

    private fun releaseLadoAnim() {
        binding?.groupRedEnvelope?.visibility = View.GONE
        binding?.svgaThumbGuide?.stopEffect()
        sendGiftAnim?.let {
            it.cancel()
            sendGiftAnim = null
        }
        clickAnim?.let {
            it.cancel()
            clickAnim = null
        }
    }

    private var showTime: Long? = null
    private fun sendGiftTimer() {
        // Disposes any running auto-hide timer so the new banner gets a full showTime before it is
        // hidden.
        if (disposableSendGift?.isDisposed != true) disposableSendGift?.dispose()
        showTime?.let {
            // interval waits showTime seconds before the first tick; only that first tick matters,
            // since onNext cancels the timer right away.
            Observable.interval(showTime ?: 0, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}

                    override fun onSubscribe(d: Disposable) {
                        disposableSendGift = d
                    }

                    override fun onNext(aLong: Long) {
                        // Both the red envelope views and the gift button are hidden, since
                        // either banner may have started the timer.
                        if(AppContextHolder.isLogin()){
                            releaseLadoAnim()
                        }
                        releaseAnim()
                        cancelSendGiftTimer()
                    }
                })
        }
    }

    private fun sensorEvent(event: String){
        var event = AnalyticsEvent(event).apply {
            putString("\$title","party_room_page")
            putString("title_cn","语音房页面")
            putString("\$element_content","Send_to_all")
            putString("element_content_cn","发送给所有人")
        }
        val sdk = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        sdk?.track2(event)

    }

    companion object{
        const val SHOW_RED_ENVELOPE_THANK = 1
        const val CHECK_RED_ENVELOPE_THANK = 2

        private val TAG = GameWebDialogFragment::class.java.getSimpleName()
    }

    var room_id :String ?=null
    var game_id :String ?=null
    var url :String ?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        router.Router.inject(this)
        // Registered on every onCreateView but unregistered only in onDestroy, so this pairing
        // assumes the view is created once per instance.
        EventBusHelper.register(this)
       // The binding and web view are created only once; if the view is recreated the same root is
       // returned, keeping the page and its state.
       if ( binding == null ){
            binding = DialogGameWebBinding.inflate(layoutInflater)
            initView()
        }

        return binding?.root
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onPause() {
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // The web view is destroyed before the close action is reported, so the page gets no more
        // bridge calls after this.
        mAgentWeb?.webLifeCycle?.onDestroy()
        mDisposable?.dispose()
        EventBusHelper.unregister(this)
        // Pending thank messages are cleared for every user.
        mHandler.removeCallbacksAndMessages(null)
        // The close_game action and EventCloseGame are sent only for logged-in users.
        if (AppContextHolder.isLogin()){
            MemberRepository.playGameAction(PlayGameActionRequest(game_id,"close_game",roomId))
            EventBusHelper.post(EventCloseGame())
        }

        super.onDestroy()
    }

    override fun onStart() {
        // isSet makes the window and sheet setup run on the first onStart only, so returning from
        // background does not reset the sheet size or state.
        if (!isSet) {
            isSet = true
            dialog?.window?.let {
                it.setDimAmount(0f)
                it.attributes?.gravity = Gravity.BOTTOM
                it.decorView.setPadding(0, 0, 0, 0)
            }
            val design = dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
            if (design != null) {
                activity?.let {
                    val screenHeight = ScreenUtils.getScreenHeight(it)
                    val lp = design.layoutParams
                    // Sheet height by game_screen: on a 2400 px screen, 1 gives 1200, 3 gives
                    // 1600, and any other value gives the full height minus the status bar.
                    lp.height = when(game_screen?: 2){
                        1 ->  screenHeight*1/2
                        3 ->  screenHeight*2/3
                        else -> screenHeight - ScreenUtils.statusBarHeight
                    }
                    val behavior = BottomSheetBehavior.from(design)
                    behavior.setPeekHeight(ScreenUtils.getScreenHeight(it))
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        super.onStart()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun customEvent(event: EventRefreshCoin?) {
        mGameInterface?.walletUpdate("walletUpdate")
    }

    override fun close() {
        if (ContextUtils.isAlive(this) && isAdded) {
            // back() returning false means the page had no history to go back to; only then is the
            // dialog dismissed and EventGameClose posted.
            if (mAgentWeb?.back() == false) {
                hideLoading()
                DefaultNavigator.clearBackStack()
                dismissAllowingStateLoss()
                EventBusHelper.post(EventGameClose())
            }
        }
    }

    /**
     * Thank-tip queue driver: message 1 shows the head of gameThankDeque and schedules message 2
     * after 3 s; message 2 drops that head and re-posts message 1 at once, so each queued member
     * is shown for about 3 s in arrival order until the deque is empty and the tip is hidden.
     */
    private val mHandler = Handler(Looper.getMainLooper())  { msg ->

        when (msg.what) {
            1 ->
                if (gameThankDeque.isNotEmpty()) {
                    // The head is only peeked here, not removed, so a thank arriving while it is
                    // shown sees a non-empty deque and just queues behind it.
                    setThankTip(gameThankDeque.peek())
                    handlerMsg(CHECK_RED_ENVELOPE_THANK,3_000)
                } else {
                    binding?.clThank?.visibility = View.GONE
                }
            2 -> {
                gameThankDeque.poll()
                handlerMsg(SHOW_RED_ENVELOPE_THANK,0)
            }
        }
        true

    }

    private fun handlerMsg(type : Int,delay :Long ){
        mHandler.sendEmptyMessageDelayed(type,delay)

    }

    private val gameThankDeque = ConcurrentLinkedDeque<Member>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendGiftMsg(event: EventGameSendGiftMsg) {
        releaseAnim()
        // Display time defaults to 5 s when the event gives none; it also sets the delay for
        // sendGiftTimer's auto-hide.
        val show = event.showTime ?: 5
        mGift = event.gift
        showTime = show.toLong()
        binding?.tvGiftPrice?.text = mGift?.price.toString()
        ImageLoader.loadUrl(binding?.ivGiftIcon, mGift?.icon_url)
        binding?.clSendGift?.let {
            it.visibility = View.VISIBLE
            // With REVERSE and 2*show repeats of 500 ms, the pulse runs 2*show+1 halves, about
            // show seconds; for show = 5 that is 11 × 500 ms = 5.5 s.
            val scaleX = ObjectAnimator.ofFloat(it, "scaleX", 1.0f, 0.8f).apply {
                repeatMode = ValueAnimator.REVERSE
                repeatCount = 2 * show
            }
            val scaleY = ObjectAnimator.ofFloat(it, "scaleY", 1.0f, 0.8f).apply {
                repeatMode = ValueAnimator.REVERSE
                repeatCount = 2 * show
            }

            sendGiftAnim = AnimatorSet()
            sendGiftAnim?.duration = 500
            sendGiftAnim?.play(scaleX)
            sendGiftAnim?.play(scaleY)
            sendGiftAnim?.start()
            // Starts the auto-hide timer only when the button view exists; it uses the showTime
            // set just above.
            sendGiftTimer()
        }

        binding?.apply {
            if (context?.packageName?:"" == "com.example.voicechat"){
                clSendGift.setBackgroundResource(R.drawable.bg_game_send_gift_alt)
                sendGiftTag.visibility = View.GONE
                sendGiftTip.visibility = View.GONE
            }else{
                clSendGift.setBackgroundResource(R.drawable.bg_game_send_gift)
                sendGiftTag.visibility = View.VISIBLE
                sendGiftTip.visibility = View.VISIBLE
            }

        }

        sensorEvent("app_element_expose")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendRedEnvelope(event: EventGameSendRedEnvelope) {
        mRedEvent = event
        binding?.groupRedEnvelope?.visibility = View.VISIBLE
        binding?.tvAwardCount?.text =  event.awardCount.toString()
        // totalCount falls back to 10 when missing.
        binding?.tvTotalCount?.text = AppContextHolder.getContext().getString(R.string.game_red_envelope_total_count,  event.totalCount?:10)

        binding?.svgaThumbGuide?.stopEffect()
        binding?.svgaThumbGuide?.setmLoops(0)
        binding?.svgaThumbGuide?.showEffectTo("thumb_guide.svga",null,null,null)
        // Red envelope banners always use a fixed 8 s window, matching the 2*8 pulse repeats
        // below.
        showTime = 8L

        binding?.clSendRedEnvelope?.let {
            it.visibility = View.VISIBLE
            val scaleX = ObjectAnimator.ofFloat(it, "scaleX", 1.0f, 0.8f).apply {
                repeatMode = ValueAnimator.REVERSE
                repeatCount = (2 * 8L).toInt()
            }
            val scaleY = ObjectAnimator.ofFloat(it, "scaleY", 1.0f, 0.8f).apply {
                repeatMode = ValueAnimator.REVERSE
                repeatCount = (2 * 8L).toInt()
            }

            sendGiftAnim = AnimatorSet()
            sendGiftAnim?.duration = 500
            sendGiftAnim?.play(scaleX)
            sendGiftAnim?.play(scaleY)
            sendGiftAnim?.start()
            sendGiftTimer()
        }

    }

    override fun msHideLoading() {

    }

    override fun hideLoading(){
        binding?.loading?.hide()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun redEnvelopeThank(event: EventRedEnvelopeThank) {
        // Only the first thank into an empty deque starts the handler loop; later ones are
        // appended and picked up by the running loop, so the loop is never started twice.
        if (gameThankDeque.isEmpty()){
            gameThankDeque.offer(event.member)
            mHandler.sendEmptyMessageDelayed(SHOW_RED_ENVELOPE_THANK,100)
        }else{
            gameThankDeque.offer(event.member)
        }


    }

    private fun setThankTip(member: Member?){
        binding?.clThank?.visibility = View.VISIBLE


        member?.let {
            if (member.avatar_frame?.dynamic_url.isNullOrEmpty()){
                binding?.plAvatar?.showAvatarStatesWithUrl( member.avatar, member.avatar_frame?.static_url,true,0.8f)

            }else{
                val url = "svga_res/${member.avatar_frame?.dynamic_url}"
                val local = BitmapUtil.getExistingFilePath(
                    AppContextHolder.getContext(),
                    url
                )
                binding?.plAvatar?.showAvatarWithUrl( member.avatar,  member.avatar_frame?.static_url,local,true,0.8f)

            }

        }

        binding?.tvThankNickname?.text = "${member?.nickname}"

        // Only the "@nickname" part is coloured; the thank string follows after a space.
        val atNickname : String  = "@${UserManager.getInstance().getCurrentMember().nickname}"
        val  ssb =    SpannableStringBuilder()
        val spannableString =
            SpannableString(atNickname)
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#9BFF3D")),
            0, atNickname.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.append(spannableString)

        ssb.append(" ").append(AppContextHolder.getContext().getString(R.string.game_red_envelope_thank))

        binding?.tvThankContent?.movementMethod = LinkMovementMethod.getInstance()
        binding?.tvThankContent?.setText(ssb, TextView.BufferType.SPANNABLE)



        // The thank tip slides in from 243 dp off the left edge to 8 px, overshooting slightly
        // before it settles.
        val tranX: ObjectAnimator = ObjectAnimator.ofFloat(binding?.clThank, "translationX", -243.dpToPx().toFloat(), 8f) .setDuration(500)
        tranX.interpolator = OvershootInterpolator(1.2f)
        val set = AnimatorSet()
        set.play(tranX)

        set.start()
    }

}
