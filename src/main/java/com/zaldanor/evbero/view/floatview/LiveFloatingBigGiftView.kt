/*
 * Shows a floating banner for a big gift message. startEnterAnimation fills in the avatar, gift
 * bitmap, nickname and message text, slides the content in from the right, holds it, then scrolls
 * it left by the caller's offset. The banner hides and reports 2 through the stored callback when
 * that animation set ends or when a swipe in onInterceptTouchEvent dismisses it early. Tapping the
 * right icon reports 1. initTime, hasScroll and animSet link the start call to touch handling, so
 * swipes do nothing until a banner has started.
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
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import app.util.dpToPx

import com.zaldanor.evbero.databinding.MarqueeItemLayoutBinding

import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.SpannableUtils
import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.view.publicscreen.adapter.ChatMessageFormatter

import app.util.ScreenUtils

import collection.safeGetItem

import image.loadImageUrl as loadPartyImageUrl

import app.resource.DrawableIds
import app.resource.EvbeRoManager

import app.session.UserManager

import taskqueue.runOnMainThread

class LiveFloatingBigGiftView : RelativeLayout {

    private var mBinding: MarqueeItemLayoutBinding? = MarqueeItemLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Start time in milliseconds. Swipe dismissal is allowed only between 1200 ms, when the entry
     * slide ends, and 8600 ms, when scroll-out begins. While it is still 0, disTime is far above
     * 8600, so swipes are ignored.
     */
    private var initTime = 0L
    /**
     * Receives 2 from exit(); the click handler calls the end lambda directly with 1.
     */
    private var callback: ((Int) -> Unit)? = null

    private var lastX = 0f
    private var lastY = 0f
    private var hasScroll = false
    private var animSet: AnimatorSet? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Logs lastX before it is overwritten, so the value shown is from the previous
                // gesture.
                EvbeRoManager.logger.e(TAG, "action down :: $lastX")
                lastX = ev.x
                lastY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moved left or up. For example, a down at x=300 and a
                // move to x=100 gives moveX=200 px.
                val moveX = lastX - ev.x
                val moveY = lastY - ev.y
                val disTime = System.currentTimeMillis() - initTime
                // A swipe left or up while the banner is shown dismisses it
                if (!hasScroll && disTime > 1200 && disTime < 8600 && (moveX > 50.dpToPx() || moveY > 50.dpToPx())) {
                    EvbeRoManager.logger.e(TAG, "has scroll :: moveX = $moveX moveY = $moveY")
                    // hasScroll stays set until the next banner starts, so later swipes on this
                    // banner are ignored. It also keeps the animSet end listener from calling
                    // exit() a second time.
                    hasScroll = true
                    animSet?.cancel()
                    // The larger displacement picks the direction. With moveX=200 and moveY=80,
                    // the content slides off to the left by a full screen width in 600 ms.
                    // Otherwise it rises 200dp from its current translationY in 400 ms.
                    val animator = if (moveX > moveY) {
                        ObjectAnimator.ofFloat(mBinding?.contentLayout, "translationX", 0f, -ScreenUtils.getScreenWidth(context).toFloat())
                            .setDuration(600)
                    } else {
                        ObjectAnimator.ofFloat(
                            mBinding?.contentLayout, "translationY", mBinding?.contentLayout?.translationY
                                ?: 0f, -(200.dpToPx().toFloat())
                        ).setDuration(400)
                    }
                    animator.interpolator = AccelerateInterpolator()
                    animator.start()
                    animator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            exit()
                        }
                    })
                    // Returning true takes over the gesture from the children, so the right icon's
                    // click does not fire for this swipe.
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    private fun exit() {
        visibility = View.GONE
        callback?.invoke(2)
    }

    fun startEnterAnimation(
        msgBean: NorviTraChatMsgBean,
        bitmap: Bitmap,
        offset: Int,
        roomBean: NorviTraRoomInfoBean?,
        end: ((action: Int) -> Unit)
    ) {
        // A null room returns before anything is shown, and the previous callback stays in place.
        roomBean ?: return
        callback = end
        initTime = System.currentTimeMillis()
        hasScroll = false
        visibility = View.VISIBLE
        mBinding?.avatarImage.loadPartyImageUrl(msgBean.sendMember?.avatar, DrawableIds.avatarPlaceholder)
        mBinding?.leftIcon?.setImageBitmap(bitmap)
        val nickName = msgBean.sendMember?.nickname
        // Names over 10 characters are cut. A 12-character name shows its first 10 characters plus
        // two dots.
        if ((nickName?.length ?: 0) > 10) {
            mBinding?.titleText?.text = "${nickName?.substring(0, 10)}.."
        } else {
            mBinding?.titleText?.text = msgBean.sendMember?.nickname.orEmpty()
        }
        val isRoomOwner = roomBean.owner_member?.id == UserManager.getInstance().currentUser.id
        val isRoomLive = roomBean.live_id == msgBean.live_room?.live_id

        mBinding?.rightIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                EvbeRoManager.logger.e(TAG, "onNoDoubleClick ::")
                // Reports 1 only when the viewer does not own this room and the gift's live_id
                // differs from this room's.
                if (!isRoomOwner && !isRoomLive) {
                    end.invoke(1)
                }
            }
        })

        // Resets translationY because an upward swipe leaves the content 200dp higher. The enter
        // animation sets translationX from its start value.
        mBinding?.contentLayout?.translationY = 0f
        val enterAnim = ObjectAnimator.ofFloat(mBinding?.contentLayout, "translationX", ScreenUtils.getScreenWidth(context).toFloat(), 0f).setDuration(1200)
        enterAnim.interpolator = AccelerateDecelerateInterpolator()

        val scrollOut =
            ObjectAnimator.ofFloat(mBinding?.contentLayout, "translationX", 0f, -offset.toFloat()).setDuration(1200)
        scrollOut.interpolator = AccelerateInterpolator()

        animSet = AnimatorSet()
        animSet?.play(enterAnim)
        // Scroll-out starts 8600 ms after the set starts, so the whole set runs 9800 ms. With
        // offset=500, the content ends 500 px left of its resting place.
        animSet?.play(scrollOut)?.after(8600L)
        animSet?.start()

        val string = SpannableStringBuilder()
        // Each gap between pieces gets a 14x14 coin icon span. For example, "a (diamond icon) b"
        // splits into 2 pieces with one icon between them. If the drawable is null, the pieces are
        // joined with no icon.
        val splitStr = msgBean.text?.split("(diamond icon)")
        val length = splitStr?.size ?: 0
        if (null != splitStr && length > 1) {
            for (i in 0 until length) {
                string.append(splitStr.safeGetItem(i))
                if (i < length - 1) {
                    val drawable = ContextCompat.getDrawable(context, com.core.common.utils.CurrencyIconUtils.coinIconRes())
                    if (drawable != null)
                        string.append(ChatMessageFormatter.drawableSpan(drawable, 14, 14))
                }
            }
        }
        // Zero or one piece means there is no placeholder or the text is null, so the raw text is
        // used.
        if (length <= 1) {
            mBinding?.marqueeView?.text = msgBean.text
        } else {
            try {
                mBinding?.marqueeView?.text = string
            } catch (e: Exception) {
                mBinding?.marqueeView?.text = msgBean.text
            }
        }
        // The marquee is turned on after 1200 ms, the length of the entry slide.
        runOnMainThread(1200) {
            mBinding?.marqueeView?.ellipsize = TextUtils.TruncateAt.MARQUEE
        }
        // A new AnimatorSet is built on each call, so this listener does not pile up across
        // banners.
        animSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                EvbeRoManager.logger.e(TAG, "onAnimationEnd end $hasScroll")
                if (!hasScroll) {
                    exit()
                }
            }
        })
    }

    companion object {
        const val TAG = "LiveFloatingBigGiftView"
    }

}
