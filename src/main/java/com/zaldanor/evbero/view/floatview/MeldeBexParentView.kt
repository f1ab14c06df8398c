/*
 * Queues and plays the room's floating overlays: banners, entry bars, gift flights between seats,
 * two combo gift lanes, three barrage lanes and face gift effects, each kept in its own
 * ConcurrentLinkedDeque. Add methods filter a message and enqueue it, and post a message code to
 * mHandler when that deque was empty. The handler peeks the head, loads its image, builds the
 * view, and when the view reports its end it polls the head and posts the same code again if more
 * remain. The head stays in its deque while it is on screen, so later messages with the same
 * sender or combo trace can find it and merge into it. The room set by initView or
 * handleSendGiftMessage drives seat positions, click routing and live-room-mode filtering, and
 * destroyView drops every pending handler step.
 */
package com.zaldanor.evbero.view.floatview

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zaldanor.evbero.databinding.GridCardBinding
import app.ui.CurveUtils
import app.util.dpToPx
import app.file.FenraRiaUtil
import app.image.ImageLoader
import app.util.ScreenUtils
import app.resource.EvbeRoManager
import com.business.gift.common.bean.GiftEnterAnimBean
import com.business.gift.common.widget.GiftFloatSingleView
import com.core.common.bean.gift.Gift
import com.core.common.bean.member.Member
import com.core.common.bean.member.PartyInfo
import com.core.common.utils.AppContextHolder
import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import com.zaldanor.evbero.data.bean.NorviTraGame
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.party.view.GiftFloatBarrageView
import app.session.UserManager
import locale.LocaleUtils
import game.GameManager
import taskqueue.MainThread
import text.isNullLiteral
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedDeque

/**
 * The constructors only forward to ConstraintLayout; all setup happens in the property
 * initializers, starting with mBinding.
 */
class MeldeBexParentView : ConstraintLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The FLOAT_*, FACE_GIFT* and UPDATE_* codes are the `what` values posted to mHandler; each
     * queue has its own code, so steps for different queues never replace one another.
     */
    companion object {
        const val TAG = "NorviTraFloatView"
        const val FLOAT_BANNER_MSG = 10001//横幅播报
        const val FLOAT_ENTER_MSG = 10002//进入房间
        const val FLOAT_SEND_GIFT = 10003//送礼物普通
        const val FLOAT_ENTER_SEND_GIFT = 10004//送礼物浮层1
        const val FLOAT_ENTER_SEND_GIFT_V2 = 10005//送礼物浮层2
        const val FACE_GIFT = 10006//脸接礼物
        const val FACE_GIFT_END = 10007//脸接礼物
        const val FLOAT_BARRAGE_TOP = 10008//顶部弹幕
        const val FLOAT_BARRAGE_MIDDLE = 10009//中部弹幕
        const val FLOAT_BARRAGE_BOTTOM = 100010//底部弹幕
        const val CLICK = 1
        const val END = 2
        // UPDATE_FLY_DURATION closes a whole gift-flight run, and UPDATE_GIFT_COUNT fires one
        // flight; both act on msgFly.
        const val UPDATE_FLY_DURATION = 10011
        const val UPDATE_GIFT_COUNT = 10012
    }

    /**
     * Inflated with attachToRoot true, so every container used below (cardLayout, stickerLayout,
     * frameLayout, giftLayout, coverLayout and the barrage layouts) is already a child of this
     * view.
     */
    internal var mBinding: GridCardBinding? = GridCardBinding.inflate(LayoutInflater.from(context), this, true)

    @SuppressLint("HandlerLeak")
    private var mHandler = Handler(Looper.getMainLooper()){
        when(it.what){
            FLOAT_BANNER_MSG ->{
                if(floatBannerViewDeque.isNotEmpty()){
                    // Only one banner is shown at a time; the previous banner view is cleared
                    // before the next head is built.
                    mBinding?.cardLayout?.removeAllViews()
                    var msg = floatBannerViewDeque.peek()
                    // A null head is dropped, and the next entry is tried 100 ms later instead of
                    // stopping the queue.
                    if (msg == null){
                        floatBannerViewDeque.poll()
                        handlerMsg(FLOAT_BANNER_MSG, 100)
                        return@Handler true
                    }
                    // The top margin is set by type before the view is added: 40 dp for ranking,
                    // game reward and lucky gift banners, 65 dp for the rest.
                    setBannerMargin(msg.small_mete_type)
                    // This type plays an SVGA effect once, with the loaded icon put into the named
                    // image slot. No BannerTap is passed here, so this branch polls
                    // floatBannerViewDeque only when the load fails; SvgaAnimationListener
                    // receives this view.
                    if(msg.small_mete_type == "wish_svga"){
                        ImageLoader.loadBitmapFromUrl(context, msg.icon_url, callback = {bitmap->
                            if (bitmap == null){
                                floatBannerViewDeque.poll()
                                handlerMsg(FLOAT_BANNER_MSG, 100)
                                return@loadBitmapFromUrl
                            }
                            mBinding?.svgaImage?.visibility = VISIBLE
                            mBinding?.svgaImage?.setmLoops(1)
                            mBinding?.svgaImage?.showEffect("party_wish_finish.svga", "img_2191", msg.icon_url, SvgaAnimationListener(this))
                        })
                        return@Handler true
                    }

                    if(msg.small_mete_type == "lucky_gift_award" || msg.small_mete_type == "game_reward"){
                        var floatingScrollScreenView = LiveFloatingScreenWinView(context)
                        // isNullLiteral picks the source: the game's fish_icon when it has a
                        // value, otherwise the message's icon_url.
                        var url = if(isNullLiteral(msg.game?.fish_icon)){
                            msg.icon_url
                        }else{
                            msg.game?.fish_icon
                        }
                        ImageLoader.loadBitmapFromUrl(context, url, callback = {bitmap->
                            if (bitmap == null){
                                floatBannerViewDeque.poll()
                                handlerMsg(FLOAT_BANNER_MSG, 100)
                                return@loadBitmapFromUrl
                            }
                            val layoutParams = ConstraintLayout.LayoutParams(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenWidth(context))
                            floatingScrollScreenView.startEnterAnimation(msg, bitmap, ScreenUtils.getScreenWidth(context), norviTraRoomInfoBean, object : BannerTap{
                                override fun onTap(type: String) {
                                    bannerClick(msg)
                                }

                                override fun onEnd(type: String) {
                                    // advanceQueue polls only if this msg is still the head, then
                                    // schedules the next banner 100 ms later.
                                    advanceQueue(floatBannerViewDeque, msg, FLOAT_BANNER_MSG, 100)
                                }

                            })
                            mBinding?.cardLayout?.addView(floatingScrollScreenView, layoutParams)
                        })
                        return@Handler true
                    }

                    // Big wealth gift banners load icon_url and sit in a 66 dp tall strip across
                    // the full screen width.
                    if(msg.small_mete_type == "big_wealth_gift"){
                        var floatingBigGiftView = LiveFloatingBigGiftView(context)
                        ImageLoader.loadBitmapFromUrl(this@MeldeBexParentView.context, msg.icon_url, callback = {bitmap->
                            if (bitmap == null){
                                floatBannerViewDeque.poll()
                                handlerMsg(FLOAT_BANNER_MSG, 100)
                                return@loadBitmapFromUrl
                            }
                            val layoutParams = ConstraintLayout.LayoutParams(ScreenUtils.getScreenWidth(context), dpToPx(66))
                            floatingBigGiftView.startEnterAnimation(msg, bitmap, ScreenUtils.getScreenWidth(context), norviTraRoomInfoBean, object : BannerTap{
                                override fun onTap(type: String) {
                                    bannerClick(msg)
                                }

                                override fun onEnd(type: String) {
                                    advanceQueue(floatBannerViewDeque, msg, FLOAT_BANNER_MSG, 100)
                                }

                            })
                            mBinding?.cardLayout?.addView(floatingBigGiftView, layoutParams)
                        })
                        return@Handler true
                    }

                    // Ranking change and week box banners load bg_url rather than icon_url, and
                    // both use square params.
                    if(msg.small_mete_type == "ranking_change"){
                        var floatingRankingChangeView = LiveFloatingRankingChangeView(context)
                        ImageLoader.loadBitmapFromUrl(this@MeldeBexParentView.context, msg.bg_url, callback = {bitmap->
                            if (bitmap == null){
                                floatBannerViewDeque.poll()
                                handlerMsg(FLOAT_BANNER_MSG, 100)
                                return@loadBitmapFromUrl
                            }
                            val layoutParams = ConstraintLayout.LayoutParams(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenWidth(context))
                            floatingRankingChangeView.startEnterAnimation(msg, bitmap, ScreenUtils.getScreenWidth(context), norviTraRoomInfoBean, object : BannerTap{
                                override fun onTap(type: String) {
                                    bannerClick(msg)
                                }

                                override fun onEnd(type: String) {
                                    advanceQueue(floatBannerViewDeque, msg, FLOAT_BANNER_MSG, 100)
                                }

                            })
                            mBinding?.cardLayout?.addView(floatingRankingChangeView, layoutParams)
                        })
                        return@Handler true
                    }
                    if(msg.small_mete_type == "week_box_open"){
                        var floatingBoxView = LiveFloatingWeekBoxView(context)
                        ImageLoader.loadBitmapFromUrl(this@MeldeBexParentView.context, msg.bg_url, callback = {bitmap->
                            if (bitmap == null){
                                floatBannerViewDeque.poll()
                                handlerMsg(FLOAT_BANNER_MSG, 100)
                                return@loadBitmapFromUrl
                            }
                            val layoutParams = ConstraintLayout.LayoutParams(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenWidth(context))
                            floatingBoxView.startEnterAnimation(msg, bitmap, ScreenUtils.getScreenWidth(context), norviTraRoomInfoBean, object : BannerTap{
                                override fun onTap(type: String) {
                                    bannerClick(msg)
                                }

                                override fun onEnd(type: String) {
                                    advanceQueue(floatBannerViewDeque, msg, FLOAT_BANNER_MSG, 100)
                                }

                            })
                            mBinding?.cardLayout?.addView(floatingBoxView, layoutParams)
                        })
                        return@Handler true
                    }
                    // Consume change banners need no bitmap, so they start at once; their taps do
                    // nothing, and only the end callback moves the queue along.
                    if(msg.small_mete_type == "consume_online_change" || msg.small_mete_type == "consume_week_change"){
                        var floatingConsumeChangeView = LiveFloatingConsumeChangeView(context)
                        val layoutParams = ConstraintLayout.LayoutParams(ScreenUtils.getScreenWidth(context), dpToPx(54))
                        floatingConsumeChangeView.startEnterAnimation(msg, ScreenUtils.getScreenWidth(context), norviTraRoomInfoBean, object : BannerTap{
                            override fun onTap(it: String) {
                            }

                            override fun onEnd(it: String) {
                                advanceQueue(floatBannerViewDeque, msg, FLOAT_BANNER_MSG, 100)
                            }

                        })
                        mBinding?.cardLayout?.addView(floatingConsumeChangeView, layoutParams)
                        return@Handler true
                    }
                    // Any other small_mete_type falls through to the generic 52 dp banner, which
                    // is built from bg_url.
                    var floatingScreenView = LiveFloatingScreenView(context)
                    ImageLoader.loadBitmapFromUrl(this@MeldeBexParentView.context, msg.bg_url, callback = {bitmap->
                        if (bitmap == null){
                            floatBannerViewDeque.poll()
                            handlerMsg(FLOAT_BANNER_MSG, 100)
                            return@loadBitmapFromUrl
                        }
                        val layoutParams = ConstraintLayout.LayoutParams(ScreenUtils.getScreenWidth(context), dpToPx(52))
                        floatingScreenView.startEnterAnimation(msg, bitmap, ScreenUtils.getScreenWidth(context), norviTraRoomInfoBean, object : BannerTap{
                            override fun onTap(it: String) {
                                bannerClick(msg)
                            }

                            override fun onEnd(it: String) {
                                advanceQueue(floatBannerViewDeque, msg, FLOAT_BANNER_MSG, 100)
                            }

                        })
                        mBinding?.cardLayout?.addView(floatingScreenView, layoutParams)
                    })
                }
                return@Handler true
            }
            // Entry bars play one at a time in stickerLayout. addEnterRoomMessage only queues
            // messages whose enter_bar static_url is non-null, so this load always has a URL.
            FLOAT_ENTER_MSG ->{
                if(enterViewDeque.isNotEmpty()){
                    mBinding?.stickerLayout?.removeAllViews()
                    var msg = enterViewDeque.peek()
                    var floatEnterRoomView = MeldeBexEnterRoomView(context)
                    ImageLoader.loadBitmapFromUrl(context, msg.sendMember?.enter_bar?.static_url, callback = {bitmap->
                        if (bitmap == null){
                            enterViewDeque.poll()
                            handlerMsg(FLOAT_ENTER_MSG, 100)
                            return@loadBitmapFromUrl
                        }
                        floatEnterRoomView.startEnterAnimation(msg, bitmap, dpToPx(243), norviTraRoomInfoBean, object : EnterViewTap{
                            override fun onTap(it: String) {
                            }

                            override fun onEnd(it: String) {
                                advanceQueue(enterViewDeque, msg, FLOAT_ENTER_MSG, 200)
                            }
                        })
                        mBinding?.stickerLayout?.addView(floatEnterRoomView)
                    })
                }
                return@Handler true
            }
            // Gift flights: the head is not polled when its bitmap arrives. addSendGiftMessage
            // starts the flight timers, and UPDATE_FLY_DURATION polls the head when the run is
            // over.
            FLOAT_SEND_GIFT ->{
                if(sendGiftDeque.isNotEmpty()){
                    mBinding?.frameLayout?.removeAllViews()
                    var msg = sendGiftDeque.peek()
                    ImageLoader.loadBitmapFromUrl(context, msg.gift?.icon_url, callback = {bitmap->
                        if (bitmap == null){
                            sendGiftDeque.poll()
                            handlerMsg(FLOAT_SEND_GIFT, 100)
                            return@loadBitmapFromUrl
                        }
                        addSendGiftMessage(msg, bitmap)
                    })
                }
                return@Handler true
            }
            // The upper combo lane. A new GiftFloatSingleView is built each run and stored in
            // giftTop, which addEnterGiftMessage checks before it merges a same-trace gift into
            // this lane.
            FLOAT_ENTER_SEND_GIFT ->{
                if(sendGiftV2Deque.isNotEmpty()){
                    mBinding?.giftLayout?.removeAllViews()
                    var msg = sendGiftV2Deque.peek()
                    giftTop = GiftFloatSingleView(context)
                    ImageLoader.loadBitmapFromUrl(context, msg.gift?.icon_url, callback = {bitmap->
                        if (bitmap == null){
                            sendGiftV2Deque.poll()
                            handlerMsg(FLOAT_ENTER_SEND_GIFT, 100)
                            return@loadBitmapFromUrl
                        }else{
                            val layoutParams = ConstraintLayout.LayoutParams(ScreenUtils.getScreenWidth(context), dpToPx(54))
                            // getGiftAnimBean passes the message's giftCountDeque, which
                            // addEnterGiftMessage keeps feeding with continuous_num values of the
                            // same combo.
                            val giftAnimBean = getGiftAnimBean(msg)
                            // continuousTraceTop records the combo on screen, so a later gift with
                            // this trace is routed to this lane.
                            continuousTraceTop = msg.gift?.continuous_trace
                            giftTop?.startEnterAnimation(giftAnimBean, bitmap, dpToPx(243),object : SendGiftTap{
                                // Unlike advanceQueue, this polls the head without checking which
                                // message ended, then shows the next one 200 ms later if any
                                // remain.
                                override fun onEnd(it: String) {
                                    sendGiftV2Deque.poll()
                                    if(sendGiftV2Deque.isNotEmpty()){
                                        handlerMsg(FLOAT_ENTER_SEND_GIFT, 200)
                                    }
                                }
                                override fun onTap(it: String) {
                                }
                            })
                            // ViewGroup.addView throws IllegalStateException for a child that
                            // already has a parent, so giftTop is first detached from wherever it
                            // is; any exception here is ignored.
                            try {
                                (giftTop?.parent as? ViewGroup)?.removeView(giftTop)
                                mBinding?.giftLayout?.addView(giftTop, layoutParams)
                            }catch (e: Exception){
                            }
                        }
                    })
                }
                return@Handler true
            }
            // The lower combo lane: it mirrors the upper one using sendGiftV3Deque, giftBottom,
            // continuousTraceBottom and coverLayout.
            FLOAT_ENTER_SEND_GIFT_V2 ->{
                if(sendGiftV3Deque.isNotEmpty()){
                    mBinding?.coverLayout?.removeAllViews()
                    var msg = sendGiftV3Deque.peek()
                    giftBottom = GiftFloatSingleView(context)
                    ImageLoader.loadBitmapFromUrl(context, msg.gift?.icon_url, callback = {bitmap->
                        if (bitmap == null){
                            sendGiftV3Deque.poll()
                            handlerMsg(FLOAT_ENTER_SEND_GIFT_V2, 100)
                            return@loadBitmapFromUrl
                        }else{
                            val layoutParams = ConstraintLayout.LayoutParams(ScreenUtils.getScreenWidth(context), dpToPx(54))
                            val giftAnimBean = getGiftAnimBean(msg)
                            continuousTraceBottom = msg.gift?.continuous_trace
                            giftBottom?.startEnterAnimation(giftAnimBean, bitmap, dpToPx(243),object : SendGiftTap{
                                override fun onEnd(it: String) {
                                    sendGiftV3Deque.poll()
                                    if(sendGiftV3Deque.isNotEmpty()){
                                        handlerMsg(FLOAT_ENTER_SEND_GIFT_V2, 200)
                                    }
                                }
                                override fun onTap(it: String) {
                                }
                            })
                            try {
                                (giftBottom?.parent as? ViewGroup)?.removeView(giftBottom)
                                mBinding?.coverLayout?.addView(giftBottom, layoutParams)
                            }catch (e: Exception){
                            }
                        }
                    })
                }
                return@Handler true
            }
            // The face gift loop: FACE_GIFT shows the head's effect and schedules FACE_GIFT_END.
            // FACE_GIFT_END polls it and posts FACE_GIFT at once. When the deque is empty, all
            // effects are flushed.
            FACE_GIFT->{
                if(faceGiftDeque.isNotEmpty()){
                    var gift = faceGiftDeque.peek()
                    showFaceGiftEffect(gift)
                    // Each face effect stays up for the gift's destroy_face_delay, or 5000 ms when
                    // that is null.
                    handleFaceGift(FACE_GIFT_END, gift.face?.destroy_face_delay ?: 5000L)
                }else{
                    destroyAllItem()
                }
            }
            FACE_GIFT_END->{
                faceGiftDeque.poll()
                handleFaceGift(FACE_GIFT, 0)
            }
            // The top barrage lane draws into bottomLayout. Each lane keeps its own deque and
            // container, so up to three barrages scroll at once, with 50 ms between items in a
            // lane.
            FLOAT_BARRAGE_TOP->{
                if(barrageTopDeque.isNotEmpty()){
                    mBinding?.bottomLayout?.removeAllViews()
                    var msg = barrageTopDeque.peek()
                    val floatBarrageView = GiftFloatBarrageView(context)
                    var url = getBarrageIconUrl(msg)
                    ImageLoader.loadBitmapFromUrl(this@MeldeBexParentView.context, url, callback = {bitmap->
                        if (bitmap == null){
                            barrageTopDeque.poll()
                            handlerMsg(FLOAT_BARRAGE_TOP, 100)
                            return@loadBitmapFromUrl
                        }
                        floatBarrageView.startEnterAnimation(msg, bitmap, object : BarrageTap{
                            override fun onTap(type: String) {
                            }

                            override fun onEnd(type: String) {
                                advanceQueue(barrageTopDeque, msg, FLOAT_BARRAGE_TOP, 50)
                            }

                        })
                        try {
                            (floatBarrageView.parent as? ViewGroup)?.removeView(floatBarrageView)
                            mBinding?.bottomLayout?.addView(floatBarrageView)
                        } catch (e:Exception){
                        }
                    })
                }
            }
            // The middle barrage lane draws into tagLayout, using the same pattern as the top
            // lane.
            FLOAT_BARRAGE_MIDDLE->{
                if(barrageMiddleDeque.isNotEmpty()){
                    mBinding?.tagLayout?.removeAllViews()
                    var msg = barrageMiddleDeque.peek()
                    val floatBarrageView = GiftFloatBarrageView(context)
                    var url = getBarrageIconUrl(msg)
                    ImageLoader.loadBitmapFromUrl(this@MeldeBexParentView.context, url, callback = {bitmap->
                        if (bitmap == null){
                            barrageMiddleDeque.poll()
                            handlerMsg(FLOAT_BARRAGE_MIDDLE, 100)
                            return@loadBitmapFromUrl
                        }
                        floatBarrageView.startEnterAnimation(msg, bitmap, object : BarrageTap{
                            override fun onTap(type: String) {
                            }

                            override fun onEnd(type: String) {
                                advanceQueue(barrageMiddleDeque, msg, FLOAT_BARRAGE_MIDDLE, 50)
                            }

                        })
                        try {
                            (floatBarrageView.parent as? ViewGroup)?.removeView(floatBarrageView)
                            mBinding?.tagLayout?.addView(floatBarrageView)
                        } catch (e:Exception){
                        }
                    })
                }
            }

            // The bottom barrage lane draws into infoLayout.
            FLOAT_BARRAGE_BOTTOM ->{
                if(barrageBottomDeque.isNotEmpty()){
                    mBinding?.infoLayout?.removeAllViews()
                    var msg = barrageBottomDeque.peek()
                    val floatBarrageView = GiftFloatBarrageView(context)
                    var url = getBarrageIconUrl(msg)
                    ImageLoader.loadBitmapFromUrl(this@MeldeBexParentView.context, url, callback = {bitmap->
                        if (bitmap == null){
                            barrageBottomDeque.poll()
                            handlerMsg(FLOAT_BARRAGE_BOTTOM, 100)
                            return@loadBitmapFromUrl
                        }
                        floatBarrageView.startEnterAnimation(msg, bitmap, object : BarrageTap{
                            override fun onTap(type: String) {
                            }

                            override fun onEnd(type: String) {
                                advanceQueue(barrageBottomDeque, msg, FLOAT_BARRAGE_BOTTOM, 50)
                            }

                        })
                        try {
                            (floatBarrageView.parent as? ViewGroup)?.removeView(floatBarrageView)
                            mBinding?.infoLayout?.addView(floatBarrageView)
                        } catch (e:Exception){
                        }
                    })
                }
            }

            // When the planned run time is up, delayFly holds the extra time that same-combo gifts
            // added meanwhile. Example: the run ends at 8100 ms and delayFly is 500, so the check
            // repeats at 8600 ms with delayFly 0, and only then is the flight cleared and the next
            // gift shown.
            UPDATE_FLY_DURATION->{
                if(delayFly == 0.toLong()){
                    msgFly = null
                    bmpFly = null
                    sendGiftDeque.poll()
                    handlerMsg(FLOAT_SEND_GIFT, 100)
                }else{
                    handlerMsg(UPDATE_FLY_DURATION, delayFly)
                    delayFly = 0
                }
            }

            // Each tick fires one flight and lowers giftCount by one, and it reschedules while
            // more remain. With giftCount 3: a flight goes out and it drops to 2 with a repost;
            // again to 1 with a repost; again to 0 with no repost, so exactly 3 flights go out,
            // intervalFly apart.
            UPDATE_GIFT_COUNT->{
                val giftCount = msgFly?.giftCount?:0
                EvbeRoManager.getLogger().e(TAG, "UPDATE_GIFT_COUNT :: "+giftCount)
                if(giftCount > 0){
                    showAnimFly(msgFly, bmpFly)
                    msgFly?.giftCount = giftCount -1
                }
                if(giftCount > 1){
                    handlerMsg(UPDATE_GIFT_COUNT, intervalFly)
                }
            }
        }
        true
    }

    /**
     * Only the top margin of cardLayout changes; the value depends on which banner kind is about
     * to be shown.
     */
    private fun setBannerMargin(type: String?){
        when(type){
            "ranking_change", "game_reward", "lucky_gift_award" ->{
                val params = mBinding?.cardLayout?.layoutParams as? ViewGroup.MarginLayoutParams
                params?.topMargin = dpToPx(40) // 设置顶距
            }
            else ->{
                val params = mBinding?.cardLayout?.layoutParams as? ViewGroup.MarginLayoutParams
                params?.topMargin = dpToPx(65) // 设置顶距
            }
        }

    }

    /**
     * Messages are dropped unless the sender has an enter_bar with a static_url, the image the
     * handler loads.
     */
    fun addEnterRoomMessage(msg: NorviTraChatMsgBean?){
        if(msg == null || msg.sendMember?.enter_bar == null || msg.sendMember?.enter_bar?.static_url == null){
            return
        }
        // The handler is posted only when the deque was empty; otherwise the running bar's onEnd
        // will reach the new entry.
        if(enterViewDeque.isEmpty()){
            enterViewDeque.offer(msg)
            mHandler.sendEmptyMessage(FLOAT_ENTER_MSG)
        }else{
            // A sender already queued, including the bar on screen (it is still the head), is not
            // queued again.
            var equals = true
            enterViewDeque.let {
                for (message in it) {
                    if (message.sendMember?.id == msg.sendMember?.id) {
                        equals = false
                    }
                }
            }
            if(equals){
                enterViewDeque.offer(msg)
            }
        }
    }




    /**
     * One deque per overlay queue. The head stays in place while it plays, and handler callbacks
     * poll it when done.
     */
    internal val floatBannerViewDeque = ConcurrentLinkedDeque<NorviTraChatMsgBean>()
    internal val enterViewDeque = ConcurrentLinkedDeque<NorviTraChatMsgBean>()
    private val sendGiftDeque = ConcurrentLinkedDeque<NorviTraChatMsgBean>()
    internal val sendGiftV2Deque = ConcurrentLinkedDeque<NorviTraChatMsgBean>()
    internal val sendGiftV3Deque = ConcurrentLinkedDeque<NorviTraChatMsgBean>()
    /**
     * Face gifts queue Gift objects rather than chat messages, and only gifts with a face sent to
     * the current user are queued.
     */
    private val faceGiftDeque = ConcurrentLinkedDeque<Gift>()
    internal val barrageTopDeque = ConcurrentLinkedDeque<NorviTraChatMsgBean>()
    internal val barrageMiddleDeque = ConcurrentLinkedDeque<NorviTraChatMsgBean>()
    internal val barrageBottomDeque = ConcurrentLinkedDeque<NorviTraChatMsgBean>()

    /**
     * These hold the views currently in the two combo lanes; they are replaced on each handler
     * run.
     */
    internal var giftTop: GiftFloatSingleView? = null
    internal var giftBottom: GiftFloatSingleView? = null
    /**
     * The id of the face effect last started; 0 means none is active.
     */
    private var faceGiftId: Int = 0

    /**
     * In live room mode week_box_open banners are dropped. With a non-empty queue, a week_box_open
     * banner goes right behind the banner on screen instead of at the tail.
     */
    fun addBannerMessage(msg: NorviTraChatMsgBean?){
        if(msg == null){
            return
        }
        if(EvbeRoManager.isLiveRoomMode(norviTraRoomInfoBean?.mode)&&msg.small_mete_type == "week_box_open"){
            return
        }
        if(floatBannerViewDeque.isEmpty()){
            floatBannerViewDeque.offer(msg)
            mHandler.sendEmptyMessage(FLOAT_BANNER_MSG);
        }else{
            if(msg.small_mete_type == "week_box_open"){
                insertQueue(floatBannerViewDeque, msg)
            }else{
                floatBannerViewDeque.offer(msg)
            }
        }
    }

    /**
     * Fills the lanes in the order top, middle, bottom while one is empty, starting that lane at
     * once. When all three are busy, the message goes to the shortest queue.
     */
    fun addBarrage(msg: NorviTraChatMsgBean?){
        if(msg == null){
            return
        }
        if(barrageTopDeque.isEmpty()){
            barrageTopDeque.offer(msg)
            mHandler.sendEmptyMessage(FLOAT_BARRAGE_TOP)
        }else{
            if(barrageMiddleDeque.isEmpty()){
                barrageMiddleDeque.offer(msg)
                mHandler.sendEmptyMessage(FLOAT_BARRAGE_MIDDLE)
            }else{
                if(barrageBottomDeque.isEmpty()){
                    barrageBottomDeque.offer(msg)
                    mHandler.sendEmptyMessage(FLOAT_BARRAGE_BOTTOM)
                }else{
                    // 放入最短的弹幕队列
                    val minSize = barrageTopDeque.size
                        .coerceAtMost(barrageMiddleDeque.size)
                        .coerceAtMost(barrageBottomDeque.size)
                    // Ties go to the first lane checked. Example: sizes 2, 1, 1 give minSize 1;
                    // top (2) does not match, middle (1) does, so middle gets it.
                    when (minSize) {
                        barrageTopDeque.size ->{
                            barrageTopDeque.offer(msg)
                        }
                        barrageMiddleDeque.size ->{
                            barrageMiddleDeque.offer(msg)
                        }
                        else ->{
                            barrageBottomDeque.offer(msg)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sorts a combo gift into one of two lanes. A gift that continues the combo on screen is
     * re-posted to that lane. A gift matching a queued combo adds its continuous_num to that
     * message's giftCountDeque. Any other gift is queued as a new entry.
     */
    fun addEnterGiftMessage(msg: NorviTraChatMsgBean?){
        if(msg == null){
            return
        }
        // 有脸接礼物的
        if(msg.acceptMember?.id == UserManager.getInstance().member.id){
            val gift = msg.gift
            if(gift != null && gift.face != null){
                setFaceGiftDeque(gift)
            }
        }
        // Trace matching happens only inside this non-null branch, so gifts without a
        // continuous_trace never merge, even though the lane trace fields can also hold null.
        if(msg.gift?.continuous_trace != null){
            if(msg.gift?.continuous_trace == continuousTraceTop){
                // After 100 ms on the main thread, and only if the upper lane has a view, the gift
                // is appended to sendGiftV2Deque, the lane is re-posted 200 ms later, and
                // GiftTopDurationUpdater is run for it.
                MainThread.runOnMainThread(100){
                    if(giftTop == null){
                        return@runOnMainThread
                    } else {
                        sendGiftV2Deque.offer(msg)
                        handlerMsg(FLOAT_ENTER_SEND_GIFT, 200)
                        GiftTopDurationUpdater(msg, this@MeldeBexParentView).invoke()
                    }
                }
            }else  if(msg.gift?.continuous_trace == continuousTraceBottom){
                MainThread.runOnMainThread(100){
                    if(giftBottom == null) {
                        return@runOnMainThread
                    } else {
                        sendGiftV3Deque.offer(msg)
                        handlerMsg(FLOAT_ENTER_SEND_GIFT_V2, 200)
                        GiftBottomDurationUpdater(msg, this@MeldeBexParentView).invoke()
                    }

                }
            }else{
                // 同一连击的礼物计入已排队消息的连击数
                var equals = true
                for (message in sendGiftV2Deque) {
                    if (msg.gift?.continuous_trace == message.gift?.continuous_trace) {
                        equals = false
                        msg.gift?.continuous_num?.let {
                            message.giftCountDeque?.offer(it)
                        }
                        break
                    }
                }
                if(equals){
                    for (message in sendGiftV3Deque) {
                        if (msg.gift?.continuous_trace == message.gift?.continuous_trace) {
                            equals = false
                            msg.gift?.continuous_num?.let {
                                message.giftCountDeque?.offer(it)
                            }
                            break
                        }
                    }
                }
                // A gift starting a new combo gets a fresh giftCountDeque seeded with its
                // continuous_num. It takes an empty lane first, recording that lane's trace, and
                // otherwise joins the shorter queue.
                if(equals){
                    msg.giftCountDeque = ConcurrentLinkedDeque<Int>()
                    msg.gift?.continuous_num?.let { msg.giftCountDeque?.offer(it) }
                    if(sendGiftV2Deque.isEmpty()){
                        sendGiftV2Deque.offer(msg)
                        continuousTraceTop = msg.gift?.continuous_trace
                        mHandler.sendEmptyMessage(FLOAT_ENTER_SEND_GIFT);
                    }else{
                        if(sendGiftV3Deque.isEmpty()){
                            sendGiftV3Deque.offer(msg)
                            continuousTraceBottom = msg.gift?.continuous_trace
                            mHandler.sendEmptyMessage(FLOAT_ENTER_SEND_GIFT_V2);
                        }else{
                            // With equal sizes the upper lane gets the gift, as it does in the
                            // branch for gifts without a trace.
                            if(sendGiftV2Deque.size <= sendGiftV3Deque.size){
                                sendGiftV2Deque.offer(msg)
                            }else{
                                sendGiftV3Deque.offer(msg)
                            }
                        }
                    }
                }
            }
        }else{
            // Gifts without a continuous_trace are placed like new combos, but they never merge
            // with other entries.
            msg.giftCountDeque = ConcurrentLinkedDeque<Int>()
            msg.gift?.continuous_num?.let {
                msg.giftCountDeque?.offer(it)
            }
            if(sendGiftV2Deque.isEmpty()){
                sendGiftV2Deque.offer(msg)
                continuousTraceTop = msg.gift?.continuous_trace
                mHandler.sendEmptyMessage(FLOAT_ENTER_SEND_GIFT);
            }else{
                if(sendGiftV3Deque.isEmpty()){
                    sendGiftV3Deque.offer(msg)
                    continuousTraceBottom = msg.gift?.continuous_trace
                    mHandler.sendEmptyMessage(FLOAT_ENTER_SEND_GIFT_V2);
                }else{
                    if(sendGiftV2Deque.size <= sendGiftV3Deque.size){
                        sendGiftV2Deque.offer(msg)
                    }else{
                        sendGiftV3Deque.offer(msg)
                    }
                }
            }
        }
    }

    /**
     * Builds the animation bean from the message's gift, the sending and receiving members, the
     * live members and its giftCountDeque.
     */
    private fun getGiftAnimBean(bean: NorviTraChatMsgBean): GiftEnterAnimBean {
        val giftEnterAnimBean = GiftEnterAnimBean()
        giftEnterAnimBean.gift = bean.gift
        giftEnterAnimBean.acceptMember = bean.acceptMember
        giftEnterAnimBean.sendMember = bean.sendMember
        giftEnterAnimBean.giftCountDeque = bean.giftCountDeque
        giftEnterAnimBean.liveMembers = bean.live_members
        return giftEnterAnimBean
    }

    // 插队
    private fun insertQueue(deque: ConcurrentLinkedDeque<NorviTraChatMsgBean>, message: NorviTraChatMsgBean){
        val peek = deque.peek()
        if(peek != null){
            deque.poll()
            deque.offerFirst(message)
            deque.offerFirst(peek)
        }else{
            deque.offer(message)
        }
    }

    // Removes msg only while it is still the head, then posts the next step if more remain.
    private fun advanceQueue(deque: ConcurrentLinkedDeque<NorviTraChatMsgBean>, msg: NorviTraChatMsgBean?, what: Int, delay: Long){
        if(deque.peek() === msg){
            deque.poll()
            if(deque.isNotEmpty()){
                handlerMsg(what, delay)
            }
        }
    }

    /**
     * Gap in ms between flights of one run, set from the gift count in addSendGiftMessage.
     */
    private var intervalFly:Long = 200
    /**
     * msgFly and bmpFly hold the gift whose flights are running and its bitmap;
     * UPDATE_FLY_DURATION clears both when the run ends.
     */
    private var msgFly: NorviTraChatMsgBean? = null
    private var bmpFly: Bitmap? = null
    /**
     * Extra ms that same-combo gifts add while a run is going; UPDATE_FLY_DURATION uses it and
     * then resets it.
     */
    private var delayFly:Long  = 0
    /**
     * The combo traces now shown in the upper and lower lanes, compared in addEnterGiftMessage to
     * route gifts of the same combo.
     */
    internal var continuousTraceTop: String? = null
    internal var continuousTraceBottom: String? = null

    internal var onTopViewLiveListener: LiveListener? = null

    /**
     * Room context for seat layout, click routing and the live-room-mode checks.
     */
    private var norviTraRoomInfoBean: NorviTraRoomInfoBean? = null

    /**
     * A null room is ignored, so the room already stored is kept.
     */
    fun initView(roomInfo: NorviTraRoomInfoBean?) {
        if (roomInfo == null) return
        this.norviTraRoomInfoBean = roomInfo
    }

    fun setOnFloatLiveListener(onTopViewLiveListener: LiveListener) {
        this.onTopViewLiveListener = onTopViewLiveListener
    }

    /**
     * Schedules the face effect code on mHandler; a delay of 0 runs it on the next loop pass.
     */
    private fun handleFaceGift(type: Int, delay: Long){
        mHandler.sendEmptyMessageDelayed(type, delay)
    }

    /**
     * Posts FACE_GIFT only when the deque was empty. Otherwise the running FACE_GIFT /
     * FACE_GIFT_END loop reaches the new gift by itself.
     */
    private fun setFaceGiftDeque(msg: Gift){
        if(faceGiftDeque.isEmpty()){
            faceGiftDeque.offer(msg)
            handleFaceGift(FACE_GIFT, 0)
        }else{
            faceGiftDeque.offer(msg)
        }
    }

    /**
     * Flushes the game video processor, if any, and marks no face effect as active.
     */
    private fun destroyAllItem(){
        GameManager.getVideoProcessor()?.flush()
        this.faceGiftId = 0

    }

    /**
     * Switching to a different gift id flushes the previous effect first; the same id running back
     * to back is not flushed.
     */
    private fun showFaceGiftEffect(gift: Gift){
        if(this.faceGiftId != 0 && this.faceGiftId != gift.id){
            destroyAllItem()
        }
        this.faceGiftId = gift.id
        // The effect bundle is looked up as svga_res/gift_id_<id>.bundle; when no path comes back,
        // nothing is started, but faceGiftId is still updated.
        var id = "gift_id_${gift.id}"
        val path = FenraRiaUtil.resolveExistingFile(AppContextHolder.getContext(), "svga_res/$id.bundle")
        if(!path.isNullOrEmpty()){
            GameManager.getVideoProcessor()?.control(gift.id, path)
        }
    }

    /**
     * Starts a flight run for the gift at the head. It sets the spacing between flights from the
     * gift count, schedules the end of the run, and fires the first flight at once.
     */
    private fun addSendGiftMessage(msgFly: NorviTraChatMsgBean, bmpFly: Bitmap){
        this.msgFly = msgFly
        this.bmpFly = bmpFly
        val countFly = msgFly.gift?.count
        // 100 or more gifts use a 50 ms gap and 50 to 99 use 100 ms. Anything else, including a
        // null count, uses 200 ms.
        if (countFly in 100 until Int.MAX_VALUE){
            intervalFly = 50
        }else{
            if (countFly in 50 until 100){
                intervalFly = 100
            }else{
                intervalFly = 200
            }
        }
        // Run length is count × gap + 2100 ms; 2100 equals the 1800 ms fade start plus the 300 ms
        // fade in showAnimFly. Example: count 60 gives a gap of 100 and 60 × 100 + 2100 = 8100 ms.
        handlerMsg(UPDATE_FLY_DURATION, (msgFly.giftCount ?: msgFly.gift?.count ?: 1) * intervalFly + 2100)
        handlerMsg(UPDATE_GIFT_COUNT, 0)
    }

    /**
     * Normal and plane barrages prefer the game's fish_icon, then the gift icon, then the game
     * icon, checked with isNullLiteral. Message barrages use the sender's avatar and week box
     * barrages use icon_url. Other meta types keep the initial value.
     */
    private fun getBarrageIconUrl(msg: NorviTraChatMsgBean?): String?{
        var url: String? = ""
        when(msg?.meta_type){
            "barrage_normal" ->{
                if(isNullLiteral(msg.game?.fish_icon)){
                    if(isNullLiteral(msg.gift?.icon_url)){
                        url = msg.game?.icon_url
                    }else{
                        url = msg.gift?.icon_url
                    }
                }else{
                    url = msg.game?.fish_icon
                }
            }
            "barrage_plane" ->{
                if(isNullLiteral(msg.game?.fish_icon)){
                    if(isNullLiteral(msg.gift?.icon_url)){
                        url = msg.game?.icon_url
                    }else{
                        url = msg.gift?.icon_url
                    }
                }else{
                    url = msg.game?.fish_icon
                }
            }
            "barrage_show_msg" ->{
                url = msg.sendMember?.avatar
            }
            "barrage_week_box" ->{
                url = msg.icon_url
            }
        }
        return url
    }

    /**
     * For each room member who is also among the message's receivers, flies one copy of the gift
     * bitmap along a curve from the sender to that receiver's seat.
     */
    private fun showAnimFly(msg: NorviTraChatMsgBean?,bmp: Bitmap?){
        if(msg == null || bmp == null){
            return
        }
        val locationInWindow = IntArray(2)
        ivGift?.getLocationInWindow(locationInWindow)
        val isRTL = LocaleUtils.getLayoutDirection(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        // position is the sender's mic_id within the room's live_members. It stays 0 when the
        // sender is not found, which picks the gift-button start below.
        var position = 0
        norviTraRoomInfoBean?.live_members?.forEach {mem->
            if(msg.sendMember?.member_id == mem.member_id){
                position = mem.mic_id
            }
        }
        // Room members missing from msg.live_members get no flight.
        norviTraRoomInfoBean?.live_members?.forEach{sourceMem->
            var received = false
            msg.live_members?.forEach { mem ->
                if (mem.member_id == sourceMem.member_id) {
                    received = true
                }
            }
            if (!received) {
                return@forEach
            }
            val screenWidth = ScreenUtils.getScreenWidth(context)
            val marginX = dpToPx(10f)
            val topY = dpToPx(104f)
            val panel_width = dpToPx(58f)
            // Seats form a grid of three columns and two rows of 168 dp starting 104 dp from the
            // top. Example: screenWidth 1080 with dpToPx(20f) at 60 and dpToPx(10f) at 30 gives
            // width 340, halfWidth 170 and column centres 200, 540 and 880.
            val width = (screenWidth - dpToPx(20f)) / 3
            val height = dpToPx(168f)
            val halfWidth = width / 2
            val row0FirstX = marginX + halfWidth
            val row0SecondX = marginX + width + halfWidth
            val row0ThirdX = marginX + width * 2 + halfWidth
            val halfHeight = height / 2
            val row1FirstY = topY + halfHeight
            val row2TopY = topY + height
            val row1SecondY = halfHeight + row2TopY
            // 起点：送礼人所在麦位，不在麦上时取礼物按钮位置
            val startX: Int
            val startY: Int
            val controlY: Int
            when(position){
                1 ->{
                    startX = (if(isRTL) row0ThirdX else row0FirstX) - (ivGift?.width ?: 0) / 2
                    startY = row1FirstY - (ivGift?.width ?: 0) / 2
                    controlY = row2TopY + dpToPx(70f)
                }
                2 ->{
                    startX = row0SecondX - (ivGift?.width ?: 0) / 2
                    startY = row1FirstY - (ivGift?.width ?: 0) / 2
                    controlY = row2TopY + dpToPx(70f)
                }
                3 ->{
                    startX = (if(isRTL) row0FirstX else row0ThirdX) - (ivGift?.width ?: 0) / 2
                    startY = row1FirstY - (ivGift?.width ?: 0) / 2
                    controlY = row2TopY + dpToPx(70f)
                }
                4 ->{
                    startX = (if(isRTL) row0ThirdX else row0FirstX) - (ivGift?.width ?: 0) / 2
                    startY = row1SecondY - (ivGift?.width ?: 0) / 2
                    controlY = ScreenUtils.getScreenHeight(context) / 2 + dpToPx(160f)
                }
                5 ->{
                    startX = row0SecondX - (ivGift?.width ?: 0) / 2
                    startY = row1SecondY - (ivGift?.width ?: 0) / 2
                    controlY = ScreenUtils.getScreenHeight(context) / 2 + dpToPx(160f)
                }
                6 ->{
                    startX = (if(isRTL) row0FirstX else row0ThirdX) - (ivGift?.width ?: 0) / 2
                    startY = row1SecondY - (ivGift?.width ?: 0) / 2
                    controlY = ScreenUtils.getScreenHeight(context) / 2 + dpToPx(160f)
                }
                else ->{
                    // Without a seat, the start is the gift button's window position; an X at or
                    // past the screen width is pulled back by one screen width.
                    val locationX = locationInWindow[0]
                    startX = if(screenWidth <= locationX){
                        locationX - (ivGift?.width ?: 0) / 2 + dpToPx(10f) - screenWidth
                    }else{
                        locationX - (ivGift?.width ?: 0) / 2 + dpToPx(10f)
                    }
                    val locationY = locationInWindow[1] - (ivGift?.height ?: 0) / 2
                    startY = dpToPx(10f) + locationY
                    controlY = dpToPx(160f) + ScreenUtils.getScreenHeight(context) / 2
                }
            }
            // 终点：收礼人所在麦位
            var endX: Int
            var endY: Int
            val controlX: Int
            when(sourceMem.mic_id){
                1 ->{
                    endX = if(isRTL) row0ThirdX else row0FirstX
                    controlX = if(position == 0){
                        ScreenUtils.getScreenWidth(context) / 2 + dpToPx(25f)
                    }else{
                        ScreenUtils.getScreenWidth(context) / 2 - halfWidth
                    }
                    endY = row1FirstY
                }
                2 ->{
                    controlX = ScreenUtils.getScreenWidth(context) / 2
                    endX = row0SecondX
                    endY = row1FirstY
                }
                3 ->{
                    endX = if(isRTL) row0FirstX else row0ThirdX
                    controlX = if(position == 0){
                        ScreenUtils.getScreenWidth(context) / 2 - dpToPx(25f)
                    }else{
                        ScreenUtils.getScreenWidth(context) / 2 + halfWidth
                    }
                    endY = row1FirstY
                }
                4 ->{
                    endX = if(isRTL) row0ThirdX else row0FirstX
                    controlX = if(position == 0){
                        ScreenUtils.getScreenWidth(context) / 2 + dpToPx(25f)
                    }else{
                        ScreenUtils.getScreenWidth(context) / 2 - halfWidth
                    }
                    endY = row1SecondY
                }
                5 ->{
                    controlX = ScreenUtils.getScreenWidth(context) / 2
                    endX = row0SecondX
                    endY = row1SecondY
                }
                6 ->{
                    endX = if(isRTL) row0FirstX else row0ThirdX
                    controlX = if(position == 0){
                        ScreenUtils.getScreenWidth(context) / 2 - dpToPx(25f)
                    }else{
                        ScreenUtils.getScreenWidth(context) / 2 + halfWidth
                    }
                    endY = row1SecondY
                }
                else ->{
                    // Receivers with a mic_id outside 1 to 6 fly to 0, 0, which becomes the
                    // negative half panel width after the centring below.
                    controlX = 0
                    endX = 0
                    endY = 0
                }
            }
            // The flying image is panel_width square, so half of it is taken off to centre it on
            // the seat.
            endX -= panel_width / 2
            endY -= panel_width / 2
            val svgaImage = ImageView(context)
            svgaImage.setImageBitmap(bmp)
            svgaImage.scaleType = ImageView.ScaleType.CENTER_CROP
            mBinding?.frameLayout?.addView(svgaImage, ConstraintLayout.LayoutParams(panel_width, panel_width))
            // Images from a seated sender start at 0.3 scale and those from the gift button at
            // 0.1; both grow to 1.2 in 800 ms.
            var animator = ObjectAnimator.ofFloat(svgaImage, "scaleX", if(position == 0) 0.1f else 0.3f, 1.2f)
            var animator2 = ObjectAnimator.ofFloat(svgaImage, "scaleY", if(position == 0) 0.1f else 0.3f, 1.2f)
            animator.duration = 800
            animator2.duration = 800
            // Both control arguments are the same CurveUtils.midpoint result, built from the start
            // point and the chosen control point.
            val bezierEvaluator: CurveUtils.BezierEvaluator = CurveUtils.BezierEvaluator(
                CurveUtils.midpoint(
                    startX.toFloat(),
                    controlX.toFloat(),
                    startY.toFloat(),
                    controlY.toFloat()
                ),
                CurveUtils.midpoint(
                    startX.toFloat(),
                    controlX.toFloat(),
                    startY.toFloat(),
                    controlY.toFloat()
                )
            )
            var beginAnim = PointF(startX.toFloat(), startY.toFloat())
            var endAnim = PointF(endX.toFloat(), endY.toFloat())
            var animator5 = ObjectAnimator.ofFloat(svgaImage, "alpha", 1F, 0.1F)
            animator5.duration = 300
            var valueAnimator = ValueAnimator.ofObject(bezierEvaluator, beginAnim, endAnim)
            valueAnimator.interpolator = AccelerateDecelerateInterpolator()
            valueAnimator.duration = 800
            valueAnimator.addUpdateListener{ animation ->
                val pointF = animation.animatedValue as PointF
                svgaImage.x = pointF.x
                svgaImage.y = pointF.y
            }
            valueAnimator.setTarget(svgaImage)
            var set = AnimatorSet()
            set.setTarget(svgaImage)
            set.play(animator)
            set.play(animator2)
            set.play(valueAnimator)
            // All animators start together except the fade, which begins 1800 ms in and lasts 300
            // ms.
            set.play(animator5).after(1800)
            set.start()
            set.addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                }

                // The image is removed when the whole set ends, so each flight adds a view to
                // frameLayout only for its own lifetime.
                override fun onAnimationEnd(animation: Animator) {
                    mBinding?.frameLayout?.removeView(svgaImage)
                }

                override fun onAnimationCancel(animation: Animator) {
                }
                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
    }

    /**
     * Tapping a banner does nothing in live room mode. A banner from this room opens its game if
     * it has one. A banner from another room enters that room, or opens its game when there is no
     * live_room.
     */
    internal fun bannerClick(msg: NorviTraChatMsgBean){
        if(EvbeRoManager.isLiveRoomMode(norviTraRoomInfoBean?.mode)){
        }else{
            if(norviTraRoomInfoBean?.live_id == msg.live_room?.live_id){
                if(msg.game != null){
                    onTopViewLiveListener?.onOpenGame(msg.game)
                }
            }else{
                if(msg.live_room != null){
                    // The screen source passed on is 9 for lucky_gift_award banners and 5 for
                    // every other banner.
                    var fromType = 5
                    if(msg.small_mete_type == "lucky_gift_award"){
                        fromType = 9
                    }
                    onTopViewLiveListener?.onEnterLiveRoom(
                        true,
                        fromType,
                        PartyInfo().apply{
                            live_id = msg.live_room?.live_id
                            room_id = msg.live_room?.room_id
                            mode = msg.live_room?.mode
                            source = 3
                            page = "floating_element"
                        },
                        msg.game
                    )
                }else{
                    if(msg.game != null){
                        onTopViewLiveListener?.onOpenGame(msg.game)
                    }
                }
            }
        }
    }

    /**
     * The shared way to schedule any queue step on mHandler, used by the queue code and by the
     * duration updaters.
     */
    internal fun handlerMsg(what: Int, delayMillis: Long){
        mHandler.sendEmptyMessageDelayed(what, delayMillis)
    }

    /**
     * Callbacks through which banner taps reach the host: entering another room or opening a game.
     */
    interface LiveListener{
        fun onMemberClick(member: Member)
        /**
         * The default forwards to onMemberClick only when the member is non-null.
         */
        fun onSendMemberClick(member: Member?) { member?.let { onMemberClick(it) } }
        fun onEnterLiveRoom(needReturn: Boolean, screenSource: Int, partyInfo: Any?, playGameInfo: NorviTraGame?)
        fun onOpenGame(playGameInfo: NorviTraGame?)
    }

    /**
     * Removes every pending message and callback on mHandler, which stops all queue loops that are
     * waiting on a delay.
     */
    fun destroyView(){
        EvbeRoManager.getLogger().e(TAG, "destroyView ::")
        mHandler.removeCallbacksAndMessages(null)
    }

    private var ivGift: ImageView? = null

    /**
     * Stores the gift button used as the start point and size offset for flights.
     */
    fun getGiftView(ivGift: ImageView?){
        this.ivGift = ivGift
    }

    /**
     * Also stores roomInfo, even when the message is then dropped. In live room mode or for a null
     * message nothing is queued.
     */
    fun handleSendGiftMessage(roomInfo: NorviTraRoomInfoBean?,msg: NorviTraChatMsgBean?){
        this.norviTraRoomInfoBean = roomInfo
        if(EvbeRoManager.isLiveRoomMode(norviTraRoomInfoBean?.mode)){
            return
        }
        if(msg == null){
            return
        }
        // giftCount starts at the gift's count, or 1; the UPDATE_GIFT_COUNT loop counts it down.
        msg.giftCount = msg.gift?.count ?: 1
        if(msg.gift?.continuous_trace != null){
            // Same combo as the run in progress: the run is lengthened by count × intervalFly and
            // the remaining flights go up by count. The tick loop is restarted at once so the
            // added flights go out even if the countdown had already stopped.
            if(msg.gift?.continuous_trace == msgFly?.gift?.continuous_trace){
                delayFly += intervalFly * (msg.gift?.count ?: 1)
                msgFly?.giftCount?.let {
                    msgFly?.giftCount = it + (msg.gift?.count ?: 1)
                    mHandler.removeMessages(UPDATE_GIFT_COUNT)
                    handlerMsg(UPDATE_GIFT_COUNT, 0)
                }
                EvbeRoManager.getLogger().e(TAG, "handleSendGiftMessage :: delayFly=$delayFly count="+msgFly?.giftCount)
                return
            }
            // Same combo as a queued gift: its count is added to that message, and no new entry is
            // made.
            for (message in sendGiftDeque) {
                if (msg.gift?.continuous_trace == message.gift?.continuous_trace) {
                    message.giftCount?.let {
                        message.giftCount = it + (msg.gift?.count ?: 1)
                    }
                    return
                }
            }
        }
        // Only an empty queue triggers FLOAT_SEND_GIFT, 100 ms later; otherwise the current run's
        // end takes the next gift.
        if(sendGiftDeque.isEmpty()){
            sendGiftDeque.offer(msg)
            msgFly = msg
            mHandler.sendEmptyMessageDelayed(FLOAT_SEND_GIFT, 100);
        }else{
            sendGiftDeque.offer(msg)
        }
    }
}
