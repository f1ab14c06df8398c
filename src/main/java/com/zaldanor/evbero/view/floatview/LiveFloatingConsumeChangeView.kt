/*
 * Shows a floating card with a chat message sender's avatar, nickname, wealth badge, rank frame
 * and message text. The card slides in from the right edge, holds, then slides off to the left,
 * and a swipe during the hold dismisses it early. startEnterAnimation fills the inflated binding
 * and starts an AnimatorSet whose end runs exit, unless a swipe already took over.
 * onInterceptTouchEvent watches drags, cancels that set and plays its own short exit animation.
 * hasScroll and initTime, reset on every start, are the state shared by the set's listener and the
 * touch handler.
 */
package com.zaldanor.evbero.view.floatview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.zaldanor.evbero.databinding.RoomCardBinding
import app.image.ImageLoader
import app.util.ScreenUtils
import collection.safeGetItem
import app.resource.DrawableIds
import app.util.dpToPx
import com.core.common.utils.GiftLevelResources
import com.core.common.utils.SpannableUtils
import com.core.common.utils.CurrencyIconUtils
import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.view.publicscreen.adapter.ChatMessageFormatter
import taskqueue.MainThread

class LiveFloatingConsumeChangeView : RelativeLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var mBinding: RoomCardBinding? = null
    /**
     * Kept as a field so the touch handler can cancel the running entrance/leave sequence.
     */
    private var animSet:AnimatorSet? = null

    /**
     * Stored by each startEnterAnimation call; exit invokes it with 2, the only value passed in
     * the shown code.
     */
    private var callback: ((Int) -> Unit)? = null

    /**
     * 是否发生过滑动
     */
    private var hasScroll = false

    /**
     * 跟随view进入的时间
     */
    private var initTime = 0L

    init {
        mBinding = RoomCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /*
      开场动画
     */
    fun startEnterAnimation(
        msgBean: NorviTraChatMsgBean, // 文本
        moveX: Int, // 离场动画执行的位移
        roomInfoBean: NorviTraRoomInfoBean?,
        end: (Int) -> Unit //动画结束回调
    ) {
        // With no room info nothing is shown and the callback is not stored, so the caller is
        // never notified for this message.
        if (roomInfoBean == null) {
            return
        }
        this.callback = end
        initTime = System.currentTimeMillis()
        hasScroll = false
        //显示跟随view
        visibility = VISIBLE
        ImageLoader.load(
            mBinding?.avatarImage, msgBean.sendMember?.avatar, DrawableIds.defaultAvatar
        )

        //昵称超过10个字符时截断
        val nickName = msgBean.sendMember?.nickname
        // Example: a 12-character nickname shows its first 10 UTF-16 chars followed by "..", while
        // one of exactly 10 is shown whole.
        if ((nickName?.length ?: 0) > 10) {
            val sub: String = nickName!!.substring(0, 10)
            mBinding?.titleText?.text = "$sub.."
        } else {
            mBinding?.titleText?.text = msgBean.sendMember?.nickname.orEmpty()
        }

        //显示财富等级徽章
        msgBean.sendMember?.wealth_level?.let {

            val level = it.level

            // Level 0 hides the badge; any other level is mapped to an image through
            // GiftLevelResources.
            if (level == 0) {
                mBinding?.badgeImage?.visibility = GONE
            } else {
                mBinding?.badgeImage?.visibility = VISIBLE
                mBinding?.badgeImage?.setImageResource(GiftLevelResources.getPackageResId(it.level))
            }
        } ?: run {
            mBinding?.badgeImage?.visibility = GONE
        }

        //设置进场头像框
        msgBean.sendMember?.audience_list_rank?.let {
            // Only ranks 1 to 3 get a frame; any other rank, or a missing rank, hides it.
            when (it) {
                1 -> {
                    mBinding?.frameImage?.setImageResource(DrawableIds.rankFirstFrame)
                    mBinding?.frameImage?.visibility = View.VISIBLE
                }
                2 -> {
                    mBinding?.frameImage?.setImageResource(DrawableIds.rankSecondFrame)
                    mBinding?.frameImage?.visibility = View.VISIBLE
                }
                3 -> {
                    mBinding?.frameImage?.setImageResource(DrawableIds.rankThirdFrame)
                    mBinding?.frameImage?.visibility = View.VISIBLE
                }
                else -> {
                    mBinding?.frameImage?.visibility = GONE
                }
            }
        } ?: run {
            mBinding?.frameImage?.visibility = GONE
        }

        // 先将文本设置进去，再开始动画
        mBinding?.marqueeView?.text = msgBean.text
        mBinding?.marqueeView?.ellipsize = TextUtils.TruncateAt.MARQUEE
        mBinding?.contentLayout?.setOnClickListener {
            // 拦截点击，不向下传递
        }

        //路径动画
        mBinding?.footerLayout?.translationY = 0f
        // Starts one full screen width to the right and settles at 0 within 1200 ms.
        val enterRightAnim = ObjectAnimator.ofFloat(
            mBinding?.footerLayout, "translationX", ScreenUtils.getScreenWidth(context).toFloat(), 0f
        ).setDuration(1200)
        enterRightAnim.interpolator = AccelerateDecelerateInterpolator()

        //路径动画
        val enterLeftAnim = ObjectAnimator.ofFloat(
            mBinding?.footerLayout, "translationX", 0f, -moveX.toFloat()
        ).setDuration(1200)
        enterLeftAnim.interpolator = AccelerateInterpolator()

        // The set starts with the entrance; after(8600) starts the leave animation at 8600 ms, so
        // the whole set ends near 9800 ms. Swipes are only accepted between 1200 and 8600 ms,
        // matching the hold.
        animSet = AnimatorSet().apply {
            play(enterRightAnim)
            play(enterLeftAnim).after(8600) //8.6秒后离场
        }

        animSet?.start()

        //设置内容 首先判断这段话中是否包含钻石 SpannableString
        val content = SpannableStringBuilder()
        // Example: "sent 5(diamond icon) gifts" splits into two pieces, giving "sent 5", a 14x14
        // coin icon, then " gifts". If the drawable is null, the marker just disappears.
        val detailSplitWithoutIdol = msgBean.text?.split("(diamond icon)")
        val splitSize = detailSplitWithoutIdol?.size ?: 0
        if (splitSize > 1) {
            for (index in 0 until splitSize) {
                content.append(detailSplitWithoutIdol.safeGetItem(index))
                if (index < splitSize - 1) {
                    ContextCompat.getDrawable(context, CurrencyIconUtils.coinIconRes())?.let { drawable ->
                        content.append(ChatMessageFormatter.drawableSpan(drawable, 14, 14))
                    }
                }
            }
        }

        // A single piece means the marker was absent, so the plain text is kept.
        if (splitSize <= 1) {
            mBinding?.marqueeView?.text = msgBean.text
        } else {
            try {
                mBinding?.marqueeView?.text = content
            } catch (e: Exception) {
                mBinding?.marqueeView?.text = msgBean.text
            }
        }

        // Marquee is applied again when the 1200 ms entrance has finished.
        MainThread.runOnMainThread(1200) {
            mBinding?.marqueeView?.ellipsize = TextUtils.TruncateAt.MARQUEE
        }

        // Added after start; it fires when the set finishes and also when cancel() is called from
        // the touch handler.
        animSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!hasScroll) {
                    this@LiveFloatingConsumeChangeView.exit()
                }
            }
        })
    }

    /**
     * Reached from the set's end listener or from the swipe animation's end, whichever path ran.
     */
    private fun exit() {
        // 隐藏view并通知调用方
        visibility = GONE
        callback?.invoke(2)
    }


    /**
     * Recorded only on ACTION_DOWN, so dx and dy measure distance from where the touch began.
     */
    private var lastX = 0F
    private var lastY = 0F
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                // dx grows as the finger moves left and dy as it moves up; rightward or downward
                // drags never pass the 50 dp test.
                val dx = lastX - ev.x
                val dy = lastY - ev.y
                val dt = System.currentTimeMillis() - initTime
                if (!hasScroll && dt > 1200 && dt < 8600
                    && (dx > 50.dpToPx() || dy > 50.dpToPx())
                ) {
                    // Set before cancel(): cancel makes the set's listener run onAnimationEnd, and
                    // this flag stops that listener from calling exit a second time.
                    hasScroll = true
                    animSet?.cancel()
                    var endAnim: ObjectAnimator
                    // The larger distance picks the direction. Example: dx 200 px, dy 40 px slides
                    // left over 600 ms. Otherwise the card moves up to -200 dp over 400 ms.
                    if (dx > dy) {
                        // 应当向左滑动
                        endAnim = ObjectAnimator.ofFloat(
                            mBinding?.footerLayout, "translationX", 0f, -ScreenUtils.getScreenWidth(context).toFloat()
                        ).setDuration(600)
                    } else {
                        // 应当向上划走
                        endAnim = ObjectAnimator.ofFloat(
                            mBinding?.footerLayout, "translationY", mBinding?.footerLayout?.translationY ?: 0f, -200.dpToPx().toFloat()
                        ).setDuration(400)
                    }
                    endAnim.interpolator = AccelerateInterpolator()
                    endAnim.start()
                    endAnim.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            exit()
                        }
                    })
                    // Returning true takes the rest of the gesture away from the children; any
                    // other event falls through to the default handling.
                    return true
                }
            }
            else -> {}
        }
        return super.onInterceptTouchEvent(ev)
    }

    companion object {
        const val TAG = "LiveFloatingConsumeChangeView"
    }

}
