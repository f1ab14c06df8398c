/*
 * Shows a win banner that slides in from the right, holds, then slides left by offsetX while a
 * looping effect plays behind it. startEnterAnimation fills the avatar, badge, icon, award digits
 * and message text, then starts one AnimatorSet whose end hides the view through exit().
 * onInterceptTouchEvent lets a swipe during the hold window cancel that set and run a shorter exit
 * instead. The two paths share hasScroll and initTime, so exit() runs once per banner. The caller
 * learns of events through a callback: 1 when a non-owner taps the icon, 2 when the banner is
 * hidden.
 */
package com.zaldanor.evbero.view.floatview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import com.zaldanor.evbero.databinding.GiftItemBinding
import app.image.ImageLoader
import app.util.ScreenUtils
import app.resource.DrawableIds
import app.util.dpToPx
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.GiftNumberImageUtils
import com.core.common.utils.SpannableUtils
import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import app.session.UserManager
import taskqueue.MainThread

class LiveFloatingScreenWinView : RelativeLayout {

    private var mBinding: GiftItemBinding? = GiftItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set on each startEnterAnimation call; receives 1 for an icon tap by a non-owner and 2 from
     * exit().
     */
    private var callback: ((Int) -> Unit)? = null
    private var animSet: AnimatorSet? = null

    /**
     * Start time of the current banner, used to work out which animation phase a swipe falls in.
     */
    private var initTime = 0L
    private var hasScroll = false
    private var lastX = 0f
    private var lastY = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    fun startEnterAnimation(
        msgBean: NorviTraChatMsgBean,
        bitmap: Bitmap,
        offsetX: Int,
        bean: NorviTraRoomInfoBean?,
        end: (Int) -> Unit
    ) {
        // With no room bean nothing is shown and the previous callback stays in place.
        if (bean == null) return
        this.callback = end
        initTime = System.currentTimeMillis()
        hasScroll = false
        this.visibility = View.VISIBLE
        ImageLoader.loadImageUrl(mBinding?.avatarImage, msgBean.sendMember?.avatar, DrawableIds.AVATAR_PLACEHOLDER)
        ImageLoader.loadUrl(mBinding?.badgeImage, msgBean.icon_url)
        if (msgBean.small_mete_type == "lucky_gift_award") {
            mBinding?.iconImage?.setImageResource(DrawableIds.LUCKY_GIFT_AWARD_ICON)
        } else {
            mBinding?.iconImage?.setImageResource(DrawableIds.DEFAULT_AWARD_ICON)
        }
        // A null award_count is drawn as 0.
        val list = GiftNumberImageUtils.createGiftImages(
            msgBean.award_count ?: 0,
            context,
            GiftNumberImageUtils.GiftImageType.GOLD,
            20,
            false,
            1.7F
        )
        // The footer is cleared first so a reused view does not keep digits from the previous
        // award.
        mBinding?.footerLayout?.removeAllViews()
        val size = list.size
        for (i in 0 until size) {
            mBinding?.footerLayout?.addView(list[i])
        }

        val isOwner = bean.owner_member?.id == UserManager.instance.user.id
        val isInRoom = bean.live_id == msgBean.live_room?.live_id

        mBinding?.iconImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Taps by the room owner are ignored, so the caller gets no 1 for them.
                if (!isOwner) {
                    end.invoke(1)
                }
            }
        })
        val enterAnim = ObjectAnimator.ofFloat(
            mBinding?.contentLayout,
            "translationX",
            ScreenUtils.getScreenWidth(this.context).toFloat(),
            0F
        ).setDuration(1200L)
        enterAnim.interpolator = AccelerateDecelerateInterpolator()
        val exitAnim = ObjectAnimator.ofFloat(
            mBinding?.contentLayout,
            "translationX",
            0F,
            -offsetX.toFloat()
        ).setDuration(1200L)
        exitAnim.interpolator = AccelerateInterpolator()
        // Timeline: the enter runs 0–1200 ms, the view holds, then the exit starts at 8600 ms and
        // runs to about 9800 ms, when the set ends.
        animSet = AnimatorSet().also {
            it.play(enterAnim)
        }
        animSet?.play(exitAnim)?.after(8600L)
        animSet?.start()

        val content = msgBean.text
        if (content != null) {
            try {
                val ssb = SpannableStringBuilder()
                ssb.append(content)
                // The bitmap span is only added when the placeholder is in the text; the marquee's
                // bottom margin is then raised to 40 dp to make room for the 70×56 image.
                if (content.contains("(fish icon)")) {
                    SpannableUtils.addBitmapSpan(
                        AppContextHolder.appContext(),
                        ssb,
                        content,
                        "(fish icon)",
                        bitmap,
                        70,
                        56
                    )
                    mBinding?.marqueeView?.layoutParams?.let {
                        if (it is ViewGroup.MarginLayoutParams) {
                            it.bottomMargin = 40.dpToPx()
                        }
                    }
                }
                // The 14×14 drawable span is tried on every message; whether the placeholder is
                // present is left to SpannableUtils.
                SpannableUtils.addDrawableSpan(
                    AppContextHolder.appContext(),
                    ssb,
                    content,
                    "(diamond icon)",
                    SpannableUtils.degreesToOrientation(),
                    14,
                    14
                )
                mBinding?.marqueeView?.text = ssb
            } catch (e: Exception) {
                mBinding?.marqueeView?.text = msgBean.text
            }
        }
        // The 1200 ms delay matches the enter duration, so scrolling starts once the banner has
        // stopped moving.
        MainThread.runOnMainThread(1200) { mBinding?.marqueeView?.ellipsize = TextUtils.TruncateAt.MARQUEE }
        // The effect view is made a square with sides equal to the screen width.
        mBinding?.effectView?.layoutParams?.also {
            it.width = ScreenUtils.getScreenWidth(context)
            it.height = ScreenUtils.getScreenWidth(context)
        }
        MainThread.runOnMainThread(1200) {
            mBinding?.effectView?.setmLoops(-1)
            mBinding?.effectView?.showEffectDrawable("party_bg_banner_win.svga", null, null, null)
        }
        // Cancelling the set also ends it, which fires this listener; checking hasScroll keeps the
        // swipe path from causing a second exit().
        animSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!hasScroll) exit()
            }
        })
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                // Both values are positive when the finger moves left or up. For example, a press
                // at x=300 moved to x=100 gives dx=200, which counts as a swipe when 50 dp is
                // under 200 px.
                val dx: Float = lastX - ev.x
                val dy: Float = lastY - ev.y
                val duration = System.currentTimeMillis() - initTime
                // A swipe only counts between the end of the enter animation and the start of the exit animation
                if (!hasScroll && duration in 1201..8599 && (dx > 50.dpToPx() || dy > 50.dpToPx())) {
                    // Set before cancel() so that the set's end listener sees it and skips exit().
                    hasScroll = true
                    animSet?.cancel()
                    // A mainly leftward swipe sends the banner off the left edge in 600 ms.
                    // Otherwise it slides 200 dp up from its current translationY in 400 ms.
                    val exitAnim = if (dx > dy) {
                        ObjectAnimator.ofFloat(
                            mBinding?.contentLayout,
                            "translationX",
                            0F,
                            -ScreenUtils.getScreenWidth(context).toFloat()
                        ).setDuration(600L)
                    } else {
                        ObjectAnimator.ofFloat(
                            mBinding?.contentLayout,
                            "translationY",
                            mBinding?.contentLayout?.translationY ?: 0f,
                            -200.dpToPx().toFloat()
                        ).setDuration(400L)
                    }
                    exitAnim.interpolator = AccelerateInterpolator()
                    exitAnim.start()
                    exitAnim.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            exit()
                        }
                    })
                    // Returning true takes the rest of the gesture from the children, so the
                    // icon's click does not fire.
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Called once per banner, from whichever exit path ran. It stops the effect, hides the view
     * and reports 2.
     */
    private fun exit() {
        mBinding?.effectView?.stopEffect()
        this.visibility = View.GONE
        callback?.invoke(2)
    }


}
