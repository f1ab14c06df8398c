/*
 * Shows a floating banner for one chat message: it slides the content in from the right, holds it,
 * then slides it out to the left and hides itself. startEnterAnimation must run first; it stores
 * the end callback, resets the swipe flag and start time, loads the images, builds the text with
 * inline coin icons and starts the AnimatorSet. onInterceptTouchEvent reads that start time and
 * flag, so a swipe during the hold cancels the set and flings the content away instead. Both paths
 * finish in exit, which hides the view and reports code 2.
 */
package com.zaldanor.evbero.view.floatview

import app.session.UserManager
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
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.zaldanor.evbero.databinding.MarqueeBinding
import collection.safeGetItem
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.SpannableUtils
import com.core.common.utils.CurrencyIconUtils
import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.view.publicscreen.adapter.ChatMessageFormatter
import app.util.dpToPx
import app.image.ImageLoader
import app.resource.DrawableIds
import app.util.ScreenUtils
import taskqueue.MainThread

class LiveFloatingScreenView : RelativeLayout {
    /**
     * Inflated at construction and attached to this layout as its child.
     */
    private var mBinding: MarqueeBinding? =
        MarqueeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Kept so that a swipe can cancel the running enter, hold and exit sequence.
     */
    private var animSet: AnimatorSet? = null
    /**
     * Set by startEnterAnimation; receives 2 from exit and 1 from a right-icon tap.
     */
    private var callback: ((Int) -> Unit)? = null
    private var lastX = 0f
    private var lastY = 0f
    private var initTime: Long = 0
    /**
     * Once true, the set's end listener skips exit, so exit runs only from the fling's end.
     */
    private var hasScroll: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun exit() {
        visibility = View.GONE
        callback?.invoke(2)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                // Positive offsets mean the finger moved left (X) or up (Y) from the down point.
                val offsetX = lastX - ev.x
                val offsetY = lastY - ev.y
                val duration = System.currentTimeMillis() - initTime
                // Swipes count only between 1200 ms, when the slide-in ends, and 8600 ms, when the
                // slide-out starts; a swipe at 500 ms is ignored.
                if (!hasScroll && duration > 1200 && duration < 8600) {
                    // Only one axis has to pass 50 dp; for example 60 dp left and 10 dp up gives a
                    // horizontal fling because offsetX is larger.
                    if (offsetX > 50.dpToPx() || offsetY > 50.dpToPx()) {
                        hasScroll = true
                        // Cancelling a set also calls its end listeners, which is why hasScroll is
                        // set first.
                        animSet?.cancel()
                        var translateAnim: ObjectAnimator
                        // Horizontal flings move a full screen width left in 600 ms; vertical ones
                        // move up to -200 dp from the current Y in 400 ms.
                        if (offsetX > offsetY) {
                            translateAnim = ObjectAnimator.ofFloat(
                                mBinding?.contentLayout, "translationX",
                                0f, -ScreenUtils.getScreenWidth(context).toFloat()
                            )
                                .setDuration(600)
                        } else {
                            translateAnim = ObjectAnimator.ofFloat(
                                mBinding?.contentLayout,
                                "translationY",
                                mBinding?.contentLayout?.translationY ?: 0f,
                                -200.dpToPx().toFloat()
                            ).setDuration(400)
                        }
                        translateAnim.interpolator = AccelerateInterpolator()
                        translateAnim.start()
                        translateAnim.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                exit()
                            }
                        })
                        // Taking the gesture here sends the children a cancel instead of further
                        // moves.
                        return true
                    }
                }
            }

            else -> {}
        }
        // Otherwise default handling applies, so taps still reach children such as the right icon.
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * 开始播放动画
     */
    fun startEnterAnimation(
        msgBean: NorviTraChatMsgBean,
        bitmap: Bitmap,
        width: Int,
        roomInfoBean: NorviTraRoomInfoBean?,
        end: (Int) -> Unit
    ) {
        // Without room info nothing is shown or reset, and the callback is not stored.
        roomInfoBean ?: return
        this.callback = end
        // The view is reused for each message, so an earlier upward fling's translationY is undone
        // here.
        hasScroll = false
        mBinding?.contentLayout?.translationY = 0f
        initTime = System.currentTimeMillis()
        visibility = View.VISIBLE
        ImageLoader.loadImageUrl(
            mBinding?.avatarImage,
            msgBean.sendMember?.avatar,
            DrawableIds.avatarPlaceholder
        )
        ImageLoader.loadUrl(mBinding?.leftIcon, msgBean.icon_url)
        mBinding?.rightIcon?.setImageBitmap(bitmap)

        val ownerID = roomInfoBean.owner_member?.id
        val userId = UserManager.instance.user.id
        // Two null ids also compare equal here.
        val isOwner = ownerID == userId
        val isLocalLive = roomInfoBean.live_id == msgBean.live_room?.live_id

        mBinding?.rightIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // A banner takes precedence; otherwise end(1) is sent only when the user neither
                // owns the room nor is in the message's room. The view stays visible in every
                // case.
                if (msgBean.banner != null) {
                    AppContextHolder.openBanner(
                        context,
                        msgBean.banner?.jump_type,
                        msgBean.banner?.jump_url,
                        msgBean.banner?.half_or_full
                    )
                } else {
                    if (!isOwner && !isLocalLive) {
                        end(1)
                    }
                }
            }
        })
        val translateInAnim = ObjectAnimator.ofFloat(
            mBinding?.contentLayout,
            "translationX",
            ScreenUtils.getScreenWidth(context).toFloat(),
            0f
        )
            .setDuration(1200)
        translateInAnim.interpolator = AccelerateDecelerateInterpolator()
        // The exit distance is the passed width, not the screen width.
        val translateOutAnim =
            ObjectAnimator.ofFloat(mBinding?.contentLayout, "translationX", 0f, -width.toFloat())
                .setDuration(1200)
        translateOutAnim.interpolator = AccelerateInterpolator()
        animSet = AnimatorSet()
        animSet?.play(translateInAnim)
        // The slide-out starts 8600 ms after the set starts, which leaves a hold of 7400 ms after
        // the 1200 ms slide-in.
        animSet?.play(translateOutAnim)?.after(8600)
        animSet?.start()
        var spannableString: SpannableStringBuilder = SpannableStringBuilder()
        // Each gap between pieces gets a 14x14 coin drawable; "a(diamond icon)b" becomes "a",
        // icon, "b". Null text gives a count of 0.
        val msgArray = msgBean.text?.split("(diamond icon)")
        val msgCount = msgArray?.size ?: 0
        if (msgCount > 1) {
            for (index in 0 until msgCount) {
                val s = msgArray.safeGetItem(index)
                spannableString.append(s)
                if (index < msgCount - 1) {
                    val drawable = ContextCompat.getDrawable(
                        context,
                        CurrencyIconUtils.coinIconRes()
                    )
                    drawable?.let {
                        spannableString.append(
                            ChatMessageFormatter.drawableSpan(
                                it,
                                14,
                                14
                            )
                        )
                    }
                }
            }
        }
        // With zero or one piece the raw text is used, including null.
        if (msgCount <= 1) {
            mBinding?.marqueeView?.text = (msgBean.text)
        } else {
            // If setting the spanned text throws, the raw text is shown instead.
            try {
                mBinding?.marqueeView?.text = (spannableString)
            } catch (e: Exception) {
                mBinding?.marqueeView?.text = (msgBean.text)
            }
        }
        // The marquee starts once the 1200 ms slide-in has finished.
        MainThread.runOnMainThread(1200) {
            mBinding?.marqueeView?.ellipsize =
                TextUtils.TruncateAt.MARQUEE
        }
        // Runs when the set ends normally; after a swipe, the hasScroll check stops a second exit.
        animSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!hasScroll) {
                    exit()
                }
            }
        })
    }
}
