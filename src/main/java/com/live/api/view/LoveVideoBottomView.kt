/*
 * Bottom control panel for a one-on-one video call. It inflates its layout, registers for
 * event-bus events when built and unregisters when detached from the window. refreshView wires
 * every button, and all user actions go to one (Int, String?) callback keyed by the CLICK_TYPE
 * constants. The host pushes state back in through setTimeLayout, showKeyboard, showNextMsg,
 * showThumbUp and showSwitchCamera. Two overlays, the message input panel and the beauty panel,
 * are tracked by showMessageInputPanel and hasShowBeautyPanel, and every handler that opens or
 * acts on one closes the other first.
 */
package com.live.api.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.view.UiKitSVGAImageView
import com.live.api.R
import com.live.api.data.event.EventQuitLiveRoom
import com.live.api.data.event.LiveMessage

import com.core.common.utils.AppContextHolder

import logging.AppLogger

import com.live.api.databinding.LiveRoomBottomPanelBinding

import app.analytics.AnalyticsTracker

import java.util.Locale

import app.permission.ViewHeightHelper

import locale.LocaleUtils

import app.session.UserManager

import app.util.ScreenUtils

import taskqueue.MainThread

import app.room.VideoRoomUtils

import live.room.LiveRoomState

import app.util.KeyboardUtils
import app.util.DateUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.lifecycle.ActivityTracker


import router.Router

import com.core.uikit.view.makeup.view.MakeupPanelCallback
import com.core.uikit.view.makeup.view.FuBeautyControlView

import app.event.EventBusHelper

/**
 * Both constructors run init, so the binding and current member are ready before refreshView is
 * called.
 */
class LoveVideoBottomView : RelativeLayout {
    companion object {
        const val TAG = "LoveVideoBottomView"

        /**
         * These codes are the first argument of the callback. The send-message code carries the
         * trimmed input text, thumb-up carries "no_give_like", and the others pass null.
         */
        const val CLICK_TYPE_HANG_UP: Int = 1
        const val CLICK_TYPE_SEND_GIFT: Int = 4
        const val CLICK_TYPE_THUMB_UP: Int = 6
        const val CLICK_TPYE_SEND_MSG: Int = 8
        const val SWITCH_CAMERA: Int = 12

        const val PREF_KEY_LIVE_FF_MSG = "PREF_KEY_LIVE_FF_MSG"

        const val PREF_KEY_LIVE_SWITCH_CAMERA = "PREF_KEY_LIVE_SWITCH_CAMERA"
    }

    /**
     * Assigned in init and read through ?. everywhere, so each view access quietly does nothing
     * while it is null.
     */
    var binding : LiveRoomBottomPanelBinding? = null
    private var currentMember: Member? = null
    private var videoRoom: VideoRoom? = null

    /**
     * Replaced on every refreshView call, including with null and including calls whose room is
     * null.
     */
    private var callback: ((Int, String?) -> Unit)? = null

    /**
     * Blocks toggleBeantyPanel from starting a second animation. It is set in onAnimationStart and
     * cleared on end or cancel.
     */
    private var isAniming = false //标志是否在执行动画
    private var hasShowBeautyPanel = false
    private var showMessageInputPanel = false
    var mSource: Int? = 0

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        init(context)
    }

    /**
     * Registration happens here in the constructor path, and onDetachedFromWindow is the only
     * matching unregister.
     */
    private fun init(context: Context) {
        EventBusHelper.register(this)

        AppLogger.getLogger().d(TAG, "init::")
        // attachToParent is true, so the inflated panel views become children of this
        // RelativeLayout.
        binding = LiveRoomBottomPanelBinding.inflate(LayoutInflater.from(context), this, true)
        currentMember = UserManager.getInstance().currentMember
    }

    /**
     * Delivered on the main thread, so quitLiveRoom can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun quitLiveRoomEvent(event: EventQuitLiveRoom) {
        quitLiveRoom()
    }

    /**
     * The callback is stored before the null check. A null room therefore swaps the callback but
     * leaves the room and the listeners as they were.
     */
    fun refreshView(videoRoom: VideoRoom?, isFromMatch: Boolean, callback: ((Int, String?) -> Unit)? = null) {
        AppLogger.getLogger().d(TAG, "refreshView::")
        this.callback = callback

        if (videoRoom == null) {
            return
        }

        this.videoRoom = videoRoom

        // 礼物
        binding?.let {
            // Closes the message panel, and the beauty panel if it is open, before reporting the
            // gift click.
            it.btnGift.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    //关闭键盘面板
                    showEtMsgPanel(false)

                    //隐藏美颜面板
                    if (hasShowBeautyPanel) {
                        toggleBeantyPanel()
                    }

                    callback?.invoke(CLICK_TYPE_SEND_GIFT, null)
                }
            })
        }

        // 充值1
        binding?.let {
            it.btnRecharge.visibility = View.VISIBLE
           it.btnRecharge.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // isFromMatch picks the page name. The same pair is sent to analytics and to
                    // the pay scene route, and then the pay dialog opens.
                    var title = if (isFromMatch) "1v1_match_page" else "1v1_link_page"
                    var titleCn = if (isFromMatch) "1v1匹配页" else "1v1连麦页"

                    AnalyticsTracker.trackClick(title, titleCn, "buy_coins", "购买金币", null, null)
                    Router.navigate("/pay/sensors_scene/video_bottom_coins") {
                        addParam("title", title)
                        addParam("titleCn", titleCn)
                    }
                    Router.build("/pay/showPayDialog").navigate()
                }
            })
        }

        // 举报
        binding?.ivReport?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The report page opens only when a peer member is found in the room. Otherwise
                // the click does nothing.
                val member: Member? = VideoRoomUtils.findPeerMember(videoRoom)
                if (member != null) {
                    Router.build("/feedback/report_center")
                        .addParam("member_id", member.id)
                        .addParam("report_source", "6")
                        .addParam("nick_name", member.nickname)
                        .navigate()

                    AnalyticsTracker.trackClick("1v1_link_page", "1v1连麦页", "report", "举报", null, member.id)
                }
            }
        })

        //发送按钮样式
        binding?.etMsg?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only the background changes. Text made only of spaces counts as empty and gets
                // the inactive look.
                if (s != null && s.trim().length > 0) {
                    binding?.btnSend?.background =
                        AppContextHolder.getAppContext().getDrawable(com.live.api.R.drawable.live_msg_send_able_bg)
                } else {
                    binding?.btnSend?.background =
                        AppContextHolder.getAppContext().getDrawable(com.live.api.R.drawable.live_msg_send_enable_bg)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        //聊天
        binding?.btnChat?.setOnClickListener(object : NoDoubleClickListener() {
            // Closes the beauty panel first, so the input panel never opens on top of it.
            override fun onNoDoubleClick(v: View?) {
                if (hasShowBeautyPanel) {
                    // 隐藏美颜
                    toggleBeantyPanel()
                }

                // 显示聊天
                showEtMsgPanel(true)
            }

        })

        //发送消息
        binding?.btnSend?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The text is trimmed before it is handed to the callback, and the field is
                // cleared afterwards.
                val text = binding?.etMsg?.text.toString().trim()

                callback?.invoke(CLICK_TPYE_SEND_MSG, text)
                //清除输入框
                binding?.etMsg?.setText("")
            }

        })

        // 显示美颜面板
        binding?.btnBeauty?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Closes the input panel before the beauty panel toggles, which keeps the two
                // overlays from showing together.
                if (showMessageInputPanel) {
                    showEtMsgPanel(false)
                }

                toggleBeantyPanel()
            }

        })

        //切换摄像头
        binding?.btnSwitchCamera?.setOnClickListener(object : NoDoubleClickListener(3000) {
            // This button uses NoDoubleClickListener(3000), unlike the default used by the other
            // buttons.
            override fun onNoDoubleClick(v: View?) {
                callback?.invoke(SWITCH_CAMERA, null)
            }
        })

        //留言面板
        val context: Context = getContext()
        // The adapter wraps the same messages list that showNextMsg changes, so
        // notifyDataSetChanged shows new entries.
        msgAdapter = MessageAdapter(context, messages)
        binding?.rvMsg?.adapter = msgAdapter
        binding?.rvMsg?.isVerticalFadingEdgeEnabled = true
        binding?.rvMsg?.setFadingEdgeLength(ScreenUtils.dpToPx(30))
        // reverseLayout is true, so position 0 sits at the bottom. The newest message, which is
        // inserted at index 0, appears next to the input row.
        binding?.rvMsg?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)

        // 点赞
        binding?.btnThumbUp?.setOnClickListener(object : NoDoubleClickListener(2000) {
            // The animation plays on every accepted click. The callback fires only while
            // mHasThumbsUp is false, and the host sets that flag through showThumbUp.
            override fun onNoDoubleClick(v: View?) {
                showThumpEffect()
                if (!mHasThumbsUp) {
                    callback?.invoke(CLICK_TYPE_THUMB_UP, "no_give_like")
                }
            }
        })
    }

    /**
     * A null listener is ignored. A listener is forwarded only when beautyControlView is a
     * FuBeautyControlView.
     */
    fun setOnFUControlListener(listener: MakeupPanelCallback?) {
        listener?.let {
            (binding?.beautyControlView as? FuBeautyControlView)?.setOnFUControlListener(listener)
        }

    }

    /**
     * Returns this so it can be chained after construction.
     */
    fun setLiveType(type: Int?): LoveVideoBottomView {
        mSource = type
        return this
    }

    /**
     * time is handled as milliseconds. (time / 1000.0 + 0.5).toInt() rounds to whole seconds, so
     * 30400 gives 30 and 30500 gives 31.
     */
    fun setTimeLayout(time: Long, userId: Int?, free: Int) {
        binding?.llTime?.visibility = View.VISIBLE
        if (LiveRoomState.isCallingStatus(userId)) {
            // During calling status, under 31 rounded seconds shows the match label with the raw
            // time. From 31 on it shows the private-call label with 30000 subtracted, so 45000 is
            // displayed from 15000.
            if ((time / 1000.0 + 0.5).toInt() < 31) {
                binding?.tvTimeType?.text = AppContextHolder.getAppContext().getString(R.string.live_match)
                binding?.tvTimeType?.background =
                    AppContextHolder.getAppContext().getDrawable(R.drawable.live_bg_time_type_match)
                binding?.tvTime?.background =
                    AppContextHolder.getAppContext().getDrawable(com.live.api.R.drawable.live_bg_time_match)
                binding?.tvTime?.text = DateUtils.formatSeconds(time)
            } else {
                binding?.tvTimeType?.text = AppContextHolder.getAppContext().getString(R.string.live_private_call)
                binding?.tvTimeType?.background =
                    AppContextHolder.getAppContext().getDrawable(R.drawable.live_bg_time_type_call)
                binding?.tvTime?.background =
                    AppContextHolder.getAppContext().getDrawable(R.drawable.live_bg_time_call)
                binding?.tvTime?.text = DateUtils.formatSeconds(time - 30 * 1000L)
            }
        } else {
            binding?.tvTimeType?.text = AppContextHolder.getAppContext().getString(R.string.live_private_call);

            binding?.tvTimeType?.background = AppContextHolder.getAppContext()
                .getDrawable(com.live.api.R.drawable.live_bg_time_type_call);
            binding?.tvTime?.background = AppContextHolder.getAppContext()
                .getDrawable(com.live.api.R.drawable.live_bg_time_call);
            binding?.tvTime?.text = DateUtils.formatSeconds(time);

            // Outside calling status, the free tag is hidden once the rounded time passes 60
            // seconds: 60499 keeps it and 60500 hides it. Nothing here shows it again.
            if((time / 1000.0 + 0.5).toInt() > 60){
                showFreeIcon(false)
            }
        }
    }

    //显示免费标签
    fun showFreeIcon(show: Boolean) {
        if (show) {
            binding?.ivFree?.visibility = View.VISIBLE
        } else {
            binding?.ivFree?.visibility = View.GONE
        }
    }

    /**
     * A height of zero or less means the keyboard closed. The spacer goes back to 0.5 and the
     * input panel closes. Both branches post to the spacer view so they run after the current
     * pass.
     */
    fun showKeyboard(keyboardHeight: Int) {
        if (keyboardHeight <= 0) {
            binding?.keyboardSpace?.post {
                val line = binding?.keyboardSpace
                ViewHeightHelper.setHeight(line, 0.5f);
                AppLogger.getLogger().d(TAG, "showKeyboard :: changeViewHeight 0.5")

                KeyboardUtils.hide(binding?.etMsg);
                showEtMsgPanel(false);
            }
        } else {
            binding?.keyboardSpace?.post {
                val line = binding?.keyboardSpace
                line?.visibility = View.VISIBLE

                // Sizes the spacer to the keyboard height in pixels, which lifts the input row
                // above the keyboard.
                ViewHeightHelper.changeViewHeightPx(line, keyboardHeight)
                AppLogger.getLogger().d(TAG, "showKeyboard :: changeViewHeight px $keyboardHeight")
            }
        }
    }

    fun showNextMatch(userId: Int?) {
        val isMatch = LiveRoomState.isCallingStatus(userId)
        // The next-match label and its spacer are always shown or hidden together, following
        // calling status.
        binding?.tvNextMatch?.visibility = if(isMatch) View.VISIBLE else View.GONE
        binding?.spaceNextMatch?.visibility = if(isMatch) View.VISIBLE else View.GONE
    }

    /**
     * Newest-first list: index 0 is the latest message.
     */
    private val messages: ArrayList<LiveMessage?> = ArrayList<LiveMessage?>()
    private var msgAdapter: MessageAdapter? = null

    fun showNextMsg(msg: LiveMessage) {
        AppLogger.getLogger().d(TAG, "showNextMsg :: msg = $msg")
        // Inserting at 0 and then scrolling to 0 keeps the newest message in view, given the
        // reversed layout manager.
        messages.add(0, msg)
        msgAdapter?.notifyDataSetChanged()
        binding?.rvMsg?.smoothScrollToPosition(0)
    }

    fun showSwitchCamera() {
        binding?.btnSwitchCamera?.visibility = View.VISIBLE
    }

   /**
    * Written by showThumbUp and read by the thumb-up click to decide whether to report.
    */
   internal var mHasThumbsUp = false
    fun showThumbUp(hasThumbsUp: Boolean) {
        AppLogger.getLogger().d(TAG, "showThumbUp ::  :: thumbUp :: hasThumbsUp = $hasThumbsUp")
        this.mHasThumbsUp = hasThumbsUp
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppLogger.getLogger().d(TAG, "onAttachedToWindow()")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppLogger.getLogger().d(TAG, "onDetachedFromWindow()")
        // Pairs with the register call in init.
        EventBusHelper.unregister(this)
    }

    /**
     * Does nothing unless the input panel is open.
     */
    fun hideKeyboard() {
        if (showMessageInputPanel) {
            KeyboardUtils.hide(binding?.etMsg);
            showEtMsgPanel(false);
        }
    }

    /**
     * One switch for the input field, send button and keyboard spacer. The spacer is reset to 0.5
     * each time, and showKeyboard later sets its real height.
     */
    private fun showEtMsgPanel(show: Boolean) {
        showMessageInputPanel = show

        val visible = if(show) View.VISIBLE else View.GONE
        binding?.etMsg?.visibility = visible
        binding?.btnSend?.visibility = visible
        binding?.keyboardSpace?.visibility = visible

        ViewHeightHelper.setHeight(binding?.keyboardSpace, 0.5f)

        if (show) {
            // While the panel is open, the mask catches taps outside it and closes both the
            // keyboard and the panel.
            binding?.msgPanelMask?.visibility = VISIBLE
            binding?.msgPanelMask?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    KeyboardUtils.hide(binding?.etMsg);
                    showEtMsgPanel(false);
                }
            })

            // Focus is requested before the keyboard is shown. The keyboard is shown only when the
            // tracker has a current activity.
            binding?.etMsg?.requestFocus()
            ActivityTracker.currentActivity?.let {
                KeyboardUtils.show(it, binding?.etMsg)
            }

            // Hides the bottom button row while typing. The else branch restores it and clears the
            // mask listener.
            binding?.llBottomBtns?.visibility = GONE
        } else {
            binding?.msgPanelMask?.visibility = GONE
            binding?.msgPanelMask?.setOnClickListener(null)
            binding?.llBottomBtns?.visibility = VISIBLE
        }
    }

    /**
     * Full height passed to ViewHeightHelper.setHeight when the beauty panel is open. The
     * animations scale it by the animation fraction.
     */
    val PANEL_HEIGHT = 300f

    internal fun showThumpEffect() {
        AppLogger.getLogger().i(TAG, "showThumpEffect :: ")

        // A direction value of 1 is treated as right-to-left, which mirrors both the curve's
        // control point and the end point.
        val rtl = LocaleUtils.getDirection(Locale.getDefault()) == 1

        val screenWidth = ScreenUtils.getScreenWidth(context)
        val screenHeight = ScreenUtils.getScreenHeight(context)

        val imgSize = ScreenUtils.dpToPx(20.0f)

        val startPtX = binding?.btnThumbUp?.x ?: 0f
        val startPtY = binding?.btnThumbUp?.y ?: 0f

        // The control point's x is random within one half of the screen: the right half for
        // left-to-right, the left half for right-to-left. With a width of 1080 and left-to-right,
        // x falls in [540, 1080).
        val randomX = if (rtl) Math.random() * (screenWidth / 2) else Math.random() * (screenWidth / 2) + (screenWidth / 2)
        val randomY = Math.random() * screenHeight

        // The end point sits just inside the thumb target. For left-to-right it is one icon size
        // past the target's left edge. For right-to-left it is two sizes in from the target's
        // right edge.
        var endPtX : Float = if (rtl) {
            (binding?.layoutThumbTarget?.x ?: 0f) + (binding?.layoutThumbTarget?.width  ?: 0) - (imgSize * 2)
        } else {
            (binding?.layoutThumbTarget?.x ?: 0f) + (imgSize)
        }

        var endPtY = (binding?.layoutThumbTarget?.y ?: 0f) + imgSize

        // An x of exactly 0 for the button skips the flying icon and plays the SVGA effect
        // instead.
        if (startPtX.toDouble() == 0.0) {
            playCamLikeBtnSvga()
            return
        }

        // A new 38dp icon is added to rootLayout for each click and removed when its animation set
        // ends.
        val imgView = ImageView(context)
        imgView.setImageResource(R.drawable.live_ic_btn_thumb_up_normal)
        binding?.rootLayout?.addView(imgView,
            ConstraintLayout.LayoutParams(
                ScreenUtils.dpToPx(38f), ScreenUtils.dpToPx(38f)))

        //放大
        val animatorX = ObjectAnimator.ofFloat(imgView, "scaleX", 0.1f, 1.2f)
        val animatorY = ObjectAnimator.ofFloat(imgView, "scaleY", 0.1f, 1.2f)
        animatorX.duration = 800
        animatorY.duration = 800

        //贝塞尔曲线
        val bezierX: Float = randomX.toFloat()
        val bezierY: Float = randomY.toFloat()
        // Both helpers come from the same start and control points and are combined by the
        // Evaluator to map the fraction to a point.
        val bezierHelper = BezierHelper.compute(startPtX, bezierX, startPtY, bezierY)
        val bezierHelper1 = BezierHelper.compute(startPtX, bezierX, startPtY, bezierY)
        val valueAnimator = ValueAnimator.ofObject(BezierHelper.Evaluator(bezierHelper, bezierHelper1), PointF(startPtX, startPtY), PointF(endPtX, endPtY))

        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.duration = 1200
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                // Each frame moves the icon to the point computed along the curve.
                val point: PointF = animation.animatedValue as PointF
                imgView.x = point.x
                imgView.y = point.y
            }

        })

        valueAnimator.setTarget(imgView)

        // play() calls without with() or after() run together: 800 ms of scaling alongside the
        // 1200 ms path, so the set ends after 1200 ms.
        val set = AnimatorSet().apply {
            setTarget(imgView)
            play(animatorX)
            play(animatorY)
            play(valueAnimator)
        }

        set.start()
        // Added after start(). Because the set ends later, onAnimationEnd still arrives and
        // removes the icon.
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                binding?.rootLayout?.removeView(imgView)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        })
    }

    private fun playCamLikeBtnSvga() {
        // Runs on the main thread. stopEffect followed by one loop restarts the effect from the
        // beginning on each call.
        MainThread.postDelayed {
            AppLogger.getLogger().i(TAG, "playGiveLikeBtnSvga :: ")

            val imgView: UiKitSVGAImageView? = binding?.svgaLike as? UiKitSVGAImageView
            imgView?.apply {
                visibility = VISIBLE
                stopEffect()
                setmLoops(1)
                showEffectTo("live_give_like_btn.svga", null, null, null)
            }
        }
    }

    /**
     * Both overlays are closed before the hang-up callback, so the panel does not stay in a
     * half-open state.
     */
    private fun quitLiveRoom() {
        if (hasShowBeautyPanel) {
            toggleBeantyPanel()
        }

        if (showMessageInputPanel) {
            showEtMsgPanel(false);
        }

        callback?.invoke(CLICK_TYPE_HANG_UP, null)
    }

    /**
     * Calls made while an animation runs are ignored. hasShowBeautyPanel changes only when an
     * animation ends, so it reflects the state before the current animation.
     */
    fun toggleBeantyPanel() {
        AppLogger.getLogger().i(TAG, "toggleBeantyPanel :: isAniming = $isAniming, hasShowBeautyPanel = $hasShowBeautyPanel")
        if (isAniming) {
            return
        }

        if (!hasShowBeautyPanel) {
            // 隐藏页面元素
            binding?.groupControls?.visibility = View.INVISIBLE

            // The panel starts collapsed at height 1.0 and fully transparent, then grows to
            // PANEL_HEIGHT. At fraction 0.5 it is 150 tall with alpha 0.5.
            binding?.beautyControlView?.alpha = 0.0f
            ViewHeightHelper.setHeight(binding?.beautyControlView, 1.0f)

            val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
            animator.duration = 300
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener { animation ->
                if (animation.animatedFraction > 0.0f) {
                    ViewHeightHelper.setHeight(
                        binding?.beautyControlView,
                        animation.animatedFraction * PANEL_HEIGHT
                    )
                }
                binding?.beautyControlView?.alpha = 1.0f * animation.animatedFraction
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    AppLogger.getLogger().d(TAG, "toggleBeantyPanel :: anim start")
                    isAniming = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    AppLogger.getLogger().d(TAG, "toggleBeantyPanel :: anim end")
                    isAniming = false
                    // After opening, the control view is reset and resumed, and the mask becomes
                    // active so that tapping outside closes the panel.
                    hasShowBeautyPanel = true
                    (binding?.beautyControlView as? FuBeautyControlView)?.reset()
                    (binding?.beautyControlView as? FuBeautyControlView)?.onResume()
                    binding?.beautyPanelMask?.visibility = VISIBLE
                    binding?.beautyPanelMask?.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            toggleBeantyPanel()
                        }
                    })
                }

                // Cancel clears the guard but leaves hasShowBeautyPanel unchanged, so the next
                // toggle tries to open the panel again.
                override fun onAnimationCancel(animation: Animator) {
                    isAniming = false
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.start()
        } else {
            val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
            animator.duration = 300
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener { animation ->
                if (animation.animatedFraction < 1.0f) {
                    ViewHeightHelper.setHeight(
                        binding?.beautyControlView,
                        (1 - animation.animatedFraction) * PANEL_HEIGHT
                    )
                }
                binding?.beautyControlView?.alpha = 1.0f * (1 - animation.animatedFraction)
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    AppLogger.getLogger().d(TAG, "toggleBeantyPanel :: anim start")
                    isAniming = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    AppLogger.getLogger().d(TAG, "toggleBeantyPanel :: anim end")
                    isAniming = false

                    // The panel ends at height 1.0 with alpha 0, the same collapsed state the open
                    // branch starts from, and the hidden controls are shown again.
                    ViewHeightHelper.setHeight(binding?.beautyControlView, 1.0f)
                    binding?.beautyControlView?.alpha = 0.0f

                    hasShowBeautyPanel = false

                    binding?.beautyPanelMask?.visibility = GONE
                    binding?.beautyPanelMask?.setOnClickListener(null)
                    // 恢复页面元素
                    binding?.groupControls?.visibility = VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                    isAniming = false
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.start()
        }
    }
}
