/*
 * Floating card that slides in during random matching, showing the user's own avatar beside a
 * partner avatar that changes every two seconds. bindData must run first to find the child views,
 * load the own avatar and build the timer; until then every field is null and events change
 * nothing. The view listens on the event bus only while attached to a window.
 * EventRefreshFloatView type 1 shows the card and starts the rotation, type 2 stops the rotation
 * on a given avatar, and type 3 hides the card.
 */
package com.quararo.iwee.live.ui.tabvideo.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.text.TextUtilsCompat
import app.analytics.EventTracker
import app.event.EventBusHelper
import app.image.ImageLoader
import app.resources.CurrentPageHolder
import app.session.UserManager
import app.util.dpToPx
import com.core.common.event.EventRefreshFloatView
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.uikit.view.UiKitSVGAImageView
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import resources.LayoutIds
import resources.ResourceIds
import resources.ViewIds
import router.Router

class RandomMatchLiveFloatingView : LinearLayout {
    private val mView: View?
    private var llCallFloat: RelativeLayout? = null
    private var svgaMatchCall: UiKitSVGAImageView? = null
    private var ivMatchCall: ImageView? = null
    private var ivMatchCallSelf: ImageView? = null
    private var btnMatchCancel: ImageView? = null
    /**
     * Built in bindData, started and cancelled by events, and cancelled on detach.
     */
    private var countDownTimer: CountDownTimer? = null

    constructor(context: Context) : super(context) {
        mView = inflate(context, LayoutIds.randomMatchFloat, this)
        // In debug or internal builds the cancel button gets a different background and icon; the
        // other two constructors repeat the same setup.
        if (AppContextHolder.isDebugBuild() || AppContextHolder.isInternalBuild()) {
            mView?.findViewById<ImageButton>(ViewIds.btnMatchCancel)?.setBackgroundResource(ResourceIds.matchCancelBg)
            mView?.findViewById<ImageButton>(ViewIds.btnMatchCancel)?.setImageResource(ResourceIds.matchCancelIcon)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mView = inflate(context, LayoutIds.randomMatchFloat, this)
        if (AppContextHolder.isDebugBuild() || AppContextHolder.isInternalBuild()) {
            mView?.findViewById<ImageButton>(ViewIds.btnMatchCancel)?.setBackgroundResource(ResourceIds.matchCancelBg)
            mView?.findViewById<ImageButton>(ViewIds.btnMatchCancel)?.setImageResource(ResourceIds.matchCancelIcon)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mView = inflate(context, LayoutIds.randomMatchFloat, this)
        if (AppContextHolder.isDebugBuild() || AppContextHolder.isInternalBuild()) {
            mView?.findViewById<ImageButton>(ViewIds.btnMatchCancel)?.setBackgroundResource(ResourceIds.matchCancelBg)
            mView?.findViewById<ImageButton>(ViewIds.btnMatchCancel)?.setImageResource(ResourceIds.matchCancelIcon)
        }
    }

    fun bindData() {
        llCallFloat = mView?.findViewById<RelativeLayout>(ViewIds.llCallFloat)
        svgaMatchCall = mView?.findViewById<UiKitSVGAImageView>(ViewIds.svgaMatchCall)
        ivMatchCall = mView?.findViewById<ImageView>(ViewIds.ivMatchCall)
        ivMatchCallSelf = mView?.findViewById<ImageView>(ViewIds.ivMatchCallSelf)
        btnMatchCancel = mView?.findViewById<ImageButton>(ViewIds.btnMatchCancel)
        ImageLoader.loadUrlAnimated(ivMatchCallSelf, UserManager.getInstance().getInfo().avatar)
        // 86,400,000 ms is 24 hours with a tick every 2,000 ms, so up to 43,200 avatar swaps. The
        // timer is only built here and is first started by a type 1 event; onFinish does nothing.
        countDownTimer = object : CountDownTimer(86400000, 2000) {
            override fun onTick(millisUntilFinished: Long) {
                // shuffled().first() throws on an empty list, so the swap is skipped when no pages
                // are held.
                if (CurrentPageHolder.pages.isNotEmpty()) {
                    ImageLoader.loadUrlAnimated(ivMatchCall, CurrentPageHolder.pages.shuffled().first())
                }
            }

            override fun onFinish() {
            }
        }
        llCallFloat?.visibility = View.GONE
        btnMatchCancel?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                Router.navigate("/live/match_service/stop")
                EventTracker.trackAppClick("video_list_page", "视频列表页", "cancel_matches", "取消匹配")
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
        // Stops the ticks once the view leaves the window, so images are no longer loaded into a
        // detached view.
        countDownTimer?.cancel()
    }

    /**
     * Runs on the main thread because it changes visibility, translation and images; event types
     * other than 1, 2 and 3 do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshFloatViewEvent(event: EventRefreshFloatView) {
        llCallFloat?.apply {
            when (event.type) {
                1 -> {
                    val isLtr = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR
                    visibility = View.VISIBLE
                    // In right-to-left locales the start offset is positive, so the card slides in
                    // from the right instead; either way it animates to 0 over 300 ms.
                    translationX = if (isLtr) -145.dpToPx().toFloat() else 145.dpToPx().toFloat() // 设置初始偏移量 在左边
                    animate().translationX(0f).setDuration(300).start() // 执行水平平移动画 移入的动画
                    if (CurrentPageHolder.pages.isNotEmpty()) {
                        ImageLoader.loadUrlAnimated(ivMatchCall, CurrentPageHolder.pages.shuffled().first())
                    }
                    ImageLoader.loadUrlAnimated(ivMatchCallSelf, UserManager.getInstance().getInfo().avatar)
                    // Any running effect is stopped before the call animation replays, so a
                    // repeated type 1 event restarts it.
                    svgaMatchCall?.apply {
                        visibility = View.VISIBLE
                        stopEffect()
                        setmLoops(0)
                        showEffectTo("live_match_call_play.svga", null, null, null)
                    }
                    // Cancelling first makes a repeated type 1 event restart the timer from its
                    // full length.
                    countDownTimer?.cancel()
                    countDownTimer?.start()
                }
                // Freezes the rotation on the avatar carried by the event, and the card stays
                // visible.
                2 -> {
                    countDownTimer?.cancel()
                    ImageLoader.loadUrlAnimated(ivMatchCall, event.avatar)
                }
                // Hides the card and its effect. The timer is left running here and keeps swapping
                // the hidden avatar until a type 2 event or a detach cancels it.
                3 -> {
                    visibility = View.GONE
                    svgaMatchCall?.apply {
                        visibility = View.GONE
                        stopEffect()
                    }
                }
            }
        }
    }
}
