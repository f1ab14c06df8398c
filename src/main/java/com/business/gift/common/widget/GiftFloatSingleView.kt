/*
 * Shows one floating gift-sending banner: it slides in with the sender's avatar, nickname, gift
 * image and a message with the total price, then slides down and fades out after a quiet period.
 * Counts passed to updateAnimDuration go into a deque shared with the entry bean. A main-looper
 * Handler drains that deque one value at a time, giving each a scale pop and restarting the exit
 * countdown. The exit message plays the fade, then hides the view, clears the deque and reports
 * END through callback, while avatar taps report CLICK. startEnterAnimation must run first,
 * because it sets the deque, members and callback that the handler reads.
 */
package com.business.gift.common.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.RelativeLayout

import app.gift.common.GiftDrawable
import app.gift.GiftEffectLogs
import common.GiftStrings
import image.load
import app.util.dpToPx

import com.business.gift.common.bean.GiftEnterAnimBean
import com.business.gift.common.databinding.GiftFloatSingleBinding
import com.core.common.bean.gift.Gift
import com.core.common.bean.member.Member
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.SpannableUtils

import taskqueue.runOnMainThread

import java.util.ArrayList
import java.util.concurrent.ConcurrentLinkedDeque

class GiftFloatSingleView : RelativeLayout {

    companion object {
        const val TAG = "GiftFloatSingleView"

        // 触发退出动画
        const val UPDATE_ANIM_DURATION = 0x03

        // 增加个数
        const val UPDATE_GIFT_COUNT = 0x04

        // 计数动画时长
        const val COUNT_ANIM_DURATION = 300L

        // 点击
        const val CLICK = 0x01;

        // 结束
        const val END = 0x02;
    }

    /**
     * Set when the exit animation begins. From then on updateAnimDuration drops new counts until
     * startEnterAnimation resets the flag.
     */
    private var hasEnd = false

    /**
     * Time of the last message rebuild. showMessage skips any rebuild that comes within 2000 ms of
     * it.
     */
    private var lastSetTextTime = 0L

    // 计数
    private var mCount: Int = 0

    // 直播用户
    private var liveMembers: ArrayList<Member>? = null

    // 礼物单个消息入口
    private var mGift: Gift? = null

    public var mBinding: GiftFloatSingleBinding

    // 回调函数
    internal var callback: ((type: Int) -> Unit)? = null

    /**
     * This is the same instance as the bean's deque. The head holds the count now on screen and is
     * removed only when that count's pop animation ends.
     */
    internal var giftCountDeque: ConcurrentLinkedDeque<Int>? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    init {
        mBinding = GiftFloatSingleBinding
            .inflate(LayoutInflater.from(getContext()), this, true)
    }

    /**
     * Both message types are handled on the main looper, so the animators and view changes always
     * run on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper()) {
        when (it.what) {

            UPDATE_ANIM_DURATION -> {
                // This is flagged before the 300 ms fade starts, so counts that arrive during the
                // fade are ignored.
                hasEnd = true
                // 结束
                val translateAnim = ObjectAnimator.
                    ofFloat(mBinding.rootLayout, "translationY", 0f, dpToPx(15).toFloat()).setDuration(300)
                val alphaAnim = ObjectAnimator.ofFloat(mBinding.rootLayout, "alpha", 1f, 0f)
                    .setDuration(300)
                alphaAnim.interpolator = DecelerateInterpolator()
                AnimatorSet().run {
                    play(translateAnim)
                    play(alphaAnim)
                    start()
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        // The SVGA effect loops without end (loop count -1), so it is stopped
                        // here. The deque is cleared so no leftover count starts a new drain chain
                        // on the hidden view.
                        override fun onAnimationEnd(animation: Animator) {
                            mBinding.svgaView.stopEffect()
                            mBinding.rootLayout.visibility = GONE
                            this@GiftFloatSingleView.visibility = GONE
                            giftCountDeque?.clear()
                            callback?.invoke(END)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }
                    })
                }
            }

            UPDATE_GIFT_COUNT -> {
                // An empty or null deque ends the drain chain, because nothing is posted again.
                // Each count that is shown pushes the exit back to 2500 ms from now.
                if (giftCountDeque != null && !giftCountDeque!!.isEmpty()) {
                    // The value is peeked rather than polled, so it stays in the deque while it
                    // animates. setGiftCountDeque then sees a non-empty queue and only appends,
                    // instead of starting a second chain.
                    val currentValue = giftCountDeque?.peek()
                    showMessage(currentValue ?: 1)
                    mBinding.tvGift?.text = "x" + currentValue
                    // The scale goes 0.4 → 1.6 → 1.0 over 300 ms, giving a pop that overshoots and
                    // settles.
                    val scaleX = ObjectAnimator.ofFloat(
                        mBinding.tvGift,
                        "scaleX",
                        0.4f, 1.6f, 1.0f
                    )
                        .setDuration(COUNT_ANIM_DURATION)
                    val scaleY = ObjectAnimator.ofFloat(
                        mBinding.tvGift,
                        "scaleY",
                        0.4f, 1.6f, 1.0f
                    )
                        .setDuration(COUNT_ANIM_DURATION)
                    val animatorSet = AnimatorSet()
                    animatorSet.play(scaleX)
                    animatorSet.play(scaleY)
                    animatorSet.start()
                    animatorSet.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            giftCountDeque?.poll()
                            // The next queued count is shown 100 ms after this pop finishes.
                            handlerGiftCount(100)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                    // 重置退出计时
                    handleAnimDuration(2500)
                }
            }
        }
        true
    }

    // 触发礼物动画结束 初始3秒后 自动消失掉
    private fun handleAnimDuration(delayMillis: Long) {
        // Removing the message first keeps at most one exit pending, so each call restarts the
        // countdown from zero.
        mHandler.removeMessages(UPDATE_ANIM_DURATION)
        mHandler.sendEmptyMessageDelayed(UPDATE_ANIM_DURATION, delayMillis)
    }

    // 动画
    internal fun handlerGiftCount(delayMillis: Long) {
        mHandler.sendEmptyMessageDelayed(UPDATE_GIFT_COUNT, delayMillis)
    }

    // 开始动画件数
    private fun setGiftCountDeque(count: Int) {
        // Starts the display chain only when the queue was empty and no start is pending.
        // Otherwise the running chain reaches the new count after the earlier ones.
        if (giftCountDeque != null && giftCountDeque!!.isEmpty()) {
            giftCountDeque?.offer(count)
            if (!mHandler.hasMessages(UPDATE_GIFT_COUNT)) {
                handlerGiftCount(0)
            }
        } else {
            giftCountDeque?.offer(count)
        }

    }

    // 拼接赠送信息
    private fun showMessage(count: Int) {
        // The text is rebuilt at most once per 2 s. For example, text written at t=0 stays
        // unchanged for a count shown at t=600 and is rewritten for one shown at t=2100.
        if ((System.currentTimeMillis() - lastSetTextTime) < 2000L){
            return // 如果两次设置的时间小于2秒，直接return
        }
        lastSetTextTime = System.currentTimeMillis()
        val ssb = SpannableStringBuilder()
        ssb.append(AppContextHolder.getContext().getString(GiftStrings.gift_send))
        ssb.append(" ")
        // Each nickname longer than 8 characters is cut to its first 8 plus "...". A comma follows
        // every member except the list's last index.
        liveMembers?.forEachIndexed { index, member ->
            member.nickname?.let {
                ssb.append(" ")
                if (it.length > 8) {
                    ssb.append(it.substring(0, 8) + "...")
                } else {
                    ssb.append(it)
                }

                if (index != liveMembers!!.size - 1) {
                    ssb.append(",")
                }
            }
        }

        ssb.append("(")
        ssb.append(
            SpannableUtils.buildDrawableSpace(
                AppContextHolder.getContext(),
                SpannableUtils.degreesToOrientation(),
                10,
                10
            )
        )
        // The total is price × count, with the price defaulting to 1. For example, a price of 20
        // and a count of 3 append "60".
        ssb.append(((mGift?.price ?: 1) * count).toString())
        ssb.append(")")
        mBinding.tvMessage?.text = ssb
    }

    /**
     * 入场动画
     */
    fun startEnterAnimation(
        msgBean: GiftEnterAnimBean,
        bitMap: Bitmap,
        offset: Int,
        end: (type: Int) -> Unit
    ) {
        // 启动
        callback = end

        // Holding the bean's own deque means counts offered to it elsewhere are also drained by
        // this view.
        giftCountDeque = msgBean.giftCountDeque
        liveMembers = msgBean.liveMembers

        // 重置一些字段
        mGift = msgBean.gift
        mCount = 0
        hasEnd = false
        this.visibility = VISIBLE
        mBinding.rootLayout.alpha = 1f
        mBinding.rootLayout.translationY = 0f
        mBinding.rootLayout.visibility = VISIBLE
        mBinding.avatar.load(msgBean.sendMember?.avatar, GiftDrawable.ic_default_avatar)
        mBinding.svgaView.visibility = VISIBLE
        mBinding.giftImage.setImageBitmap(bitMap)
        mBinding.nickname.text = msgBean.sendMember?.nickname

        // A missing continuous_num makes the opening message use a count of 1.
        val continuousNum = msgBean.gift?.continuous_num ?: 1
        showMessage(continuousNum)

        mBinding.svgaView.mLoopCount = -1
        mBinding.svgaView.showEffectWithAsset("gift_flash_bar.svga", null, null, null)

        // 根据级别 更改背景
        if ((msgBean.sendMember?.audience_list_rank ?: 0) in 1..3) {
            mBinding.bgView?.setBackgroundResource(GiftDrawable.ic_gift_send_bg2)
        } else {
            if (msgBean.gift?.gift_type == 8) {
                mBinding.bgView?.setBackgroundResource(GiftDrawable.ic_gift_lucky_bg)
            } else {
                mBinding.bgView?.setBackgroundResource(GiftDrawable.ic_gift_send_bg1)
            }

        }

        // The root slides from -offset to 8 px over 500 ms, and the overshoot gives a slight
        // bounce past the end position.
        val translateAnim =
            ObjectAnimator.ofFloat(mBinding.rootLayout, "translationX", -offset.toFloat(), 8f)
                .setDuration(500)
        translateAnim.interpolator = OvershootInterpolator(1.2f)
        AnimatorSet().run {
            play(translateAnim)
            start()
        }

        mBinding.avatar.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                callback?.invoke(CLICK)
            }
        })

        // The starting count becomes the baseline that later updates must exceed. A drain pass is
        // scheduled 500 ms later, after the slide-in, for any counts already in the deque.
        msgBean.gift?.continuous_num?.let {
            mCount = it

            handlerGiftCount(500)

        }

        // 3秒后自动退出
        handleAnimDuration(3000)

    }

    /**
     * Only strictly larger counts are accepted, and only before the exit begins. For example, with
     * mCount at 3, a count of 3 is ignored and a count of 5 is queued.
     */
    fun updateAnimDuration(count: Int) {
        if (mCount < count && !hasEnd) {
            mCount = count
            setGiftCountDeque(count)
            GiftEffectLogs.getLogger().e(TAG, "updateAnimDuration :: count=$count")
        }
    }


}
