/*
 * Shows a floating ranking-change banner. The banner scales in, plays a looping SVGA effect,
 * holds, then fades out, and it can be swiped away part way through. startEnterAnimation fills the
 * RoomTopBinding views from a chat message, starts the AnimatorSet held in animSet and records
 * initTime. onInterceptTouchEvent reads initTime and animSet to decide whether a left or up drag
 * may cancel that set and slide the footer off screen instead. Both exit paths meet in exit(),
 * which hides the view and passes 2 to the callback. hasScroll makes sure only the swipe path
 * calls exit() once a swipe has begun.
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
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import collection.safeGetItem
import com.core.common.utils.AppContextHolder
import com.core.common.utils.SpannableUtils
import com.core.common.utils.CurrencyIconUtils
import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.view.publicscreen.adapter.ChatMessageFormatter
import com.zaldanor.evbero.databinding.RoomTopBinding
import app.util.dpToPx
import app.util.ScreenUtils
import image.loadImageUrl as loadImage
import app.resource.DrawableIds
import taskqueue.MainThread
import app.ui.LocalizedText

class LiveFloatingRankingChangeView : RelativeLayout {
    private var mBinding: RoomTopBinding? = null

    /**
     * Receives 2 when the banner leaves, either after the fade or after a swipe. Each
     * startEnterAnimation call replaces it.
     */
    private var callback: ((Int) -> Unit)? = null

    /**
     * Kept as a field so that a swipe in onInterceptTouchEvent can cancel the running entrance and
     * fade.
     */
    private var animSet: AnimatorSet? = null

    /**
     * Wall-clock start of the current showing. The swipe window in onInterceptTouchEvent is
     * measured from this value.
     */
    private var initTime: Long = 0
    private var lastX = 0f
    private var lastY = 0f

    /**
     * Set once a swipe starts. It blocks a second swipe, and it keeps the set's end listener from
     * calling exit() a second time.
     */
    private var hasScroll = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        mBinding = RoomTopBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Shared end point for the fade and swipe paths: it stops the SVGA effect, removes the view
     * from layout and reports 2.
     */
    private fun exit() {
        mBinding?.svgaImage?.stopEffect()
        visibility = GONE
        callback?.invoke(2)
    }

    /**
     * ACTION_DOWN only records the start point. ACTION_MOVE compares against that point, so a move
     * needs a prior DOWN on this view to give meaningful distances.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        ev.let {
            when(it.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = it.x
                    lastY = it.y
                }

                MotionEvent.ACTION_MOVE -> {
                    // The differences are positive when the finger moves left or up. Right or down
                    // drags give negative values and can never pass the 50 dp test.
                    val differenceX = lastX - it.x
                    val differenceY = lastY - it.y

                    // Swiping away is only possible between the end of the entrance and the start of the fade-out
                    val time = System.currentTimeMillis() - initTime
                    if (!hasScroll && time > 700 && time < 6700) {
                        // Example: if 50 dp is 150 px and the finger goes from x=300 to x=100,
                        // differenceX is 200 > 150 and a swipe starts.
                        if (differenceX > dpToPx(50) || differenceY > dpToPx(50)) {
                            hasScroll = true
                            // hasScroll is already true before cancel(). AnimatorSet.cancel() also
                            // fires onAnimationEnd, and that listener then skips exit().
                            if (animSet != null) {
                                animSet!!.cancel()
                            }
                            var anim: ObjectAnimator? = null
                            // Whichever axis moved further wins, and a tie goes vertical. The
                            // horizontal exit moves a full screen width left in 600 ms. The
                            // vertical exit lifts the footer to -200 dp in 400 ms.
                            if (differenceX > differenceY) {
                                anim = ObjectAnimator.ofFloat(
                                    mBinding?.footerLayout,
                                    "translationX",
                                    0f,
                                    -ScreenUtils.getScreenWidth(context).toFloat()
                                ).setDuration(600)
                            } else {
                                anim = ObjectAnimator.ofFloat(
                                    mBinding?.footerLayout,
                                    "translationY",
                                    mBinding?.footerLayout?.translationY ?: 0f,
                                    -dpToPx(200).toFloat()
                                ).setDuration(400)
                            }
                            anim .setInterpolator(AccelerateInterpolator())
                            anim.start()
                            anim.addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    exit()
                                }
                            })
                            // Returning true takes the gesture away from child views once the
                            // swipe animation has started.
                            return true
                        }
                    }

                }

                else -> {}
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    fun startEnterAnimation(msgBean: NorviTraChatMsgBean, bitmap: Bitmap, rank: Int, bean: NorviTraRoomInfoBean?, end: (Int) -> Unit) {
        // With no room info the method returns before storing the callback or showing anything, so
        // end is never called for this message.
        bean?:return
        callback = end
        // Resets the swipe state and the footer offset left by a previous swipe, so one view
        // instance can be shown again.
        hasScroll = false
        mBinding?.footerLayout?.translationX = 0f
        mBinding?.footerLayout?.translationY = 0f

        initTime = System.currentTimeMillis()

        visibility = VISIBLE
        mBinding?.closeIcon?.setImageBitmap(bitmap)

        mBinding?.avatarImage.loadImage(msgBean.sendMember?.avatar, DrawableIds.defaultAvatar)
        val locale = AppContextHolder.getContext().resources.configuration.locale
        // The badge is loaded only when a localized icon exists for the device language. Otherwise
        // the previous image stays.
        if (LocalizedText.localize(locale.language, msgBean.show_icon) != null) {
            mBinding?.badgeImage.loadImage(LocalizedText.localize(locale.language, msgBean.show_icon))
        }

        // Consumes clicks on the icon
        mBinding?.closeIcon?.setOnClickListener {
        }

        mBinding?.titleText?.text = "No " + msgBean.show_num.toString()

        // 解析文字和图片
        var builder = SpannableStringBuilder()
        // Example: "a(diamond icon)b" splits into ["a","b"], so the builder holds "a", a 14×14
        // coin span, then "b". Text without the marker gives one item and is shown as-is; null
        // text gives size 0.
        val textList = msgBean.text?.split("(diamond icon)")
        val listSize = textList?.size ?: 0

        if (listSize > 1) {
            for (i in 0 until listSize) {
                builder.append(textList?.safeGetItem(i))
                if (i < listSize - 1) {
                    val drawable = ContextCompat.getDrawable(context, CurrencyIconUtils.coinIconRes())
                    drawable?.let {
                        builder.append(ChatMessageFormatter.drawableSpan(it, 14, 14))
                    }
                }
            }
        }

        // If setting the spanned text throws, the raw text with the markers still in it is shown
        // instead.
        if (listSize <= 1) mBinding?.marqueeView?.setText(msgBean.text) else {
            try {
                mBinding?.marqueeView?.setText(builder)
            } catch (_: Exception) {
                mBinding?.marqueeView?.setText(msgBean.text)
            }
        }

        mBinding?.marqueeView?.ellipsize = TextUtils.TruncateAt.MARQUEE

        // The SVGA view is made square, with each side equal to the screen width.
        mBinding?.svgaImage?.layoutParams?.apply {
            width = ScreenUtils.getScreenWidth(context)
            height = ScreenUtils.getScreenWidth(context)
        }
        // Starts 700 ms after showing, which is when the 300 ms shrink plus 400 ms grow finish. A
        // loop count of -1 keeps it looping until exit() stops it.
        MainThread.runOnMainThread(700) {
            mBinding?.svgaImage?.setmLoops(-1)
            mBinding?.svgaImage?.showEffectDrawable("live_match_video_call_title.svga", null, null, null)
        }

        val layout = mBinding?.contentLayout
        layout?.let {
            // Timeline: contentLayout shrinks from 0.8 to 0.4 over 0–300 ms, then grows from 0.4
            // to 1.0 over 300–700 ms.
            animSet = AnimatorSet()
            val animator0 = ObjectAnimator.ofFloat(layout, "scaleX", 0.8f, 0.4f)
            animator0.setDuration(300)
            val animator1 = ObjectAnimator.ofFloat(layout, "scaleY", 0.8f, 0.4f)
            animator1.setDuration(300)

            animSet?.play(animator0)
            animSet?.play(animator1)

            val animator2 = ObjectAnimator.ofFloat(layout, "scaleX", 0.4f, 1.0f)
            animator2.setDuration(400)
            val animator3 = ObjectAnimator.ofFloat(layout, "scaleY", 0.4f, 1.0f)
            animator3.setDuration(400)

            animSet?.play(animator2)?.after(animator0)
            animSet?.play(animator3)?.after(animator1)

            val animator4 = ObjectAnimator.ofFloat(layout, "alpha", 1f, 0f)
                .setDuration(500)
            animator4.setInterpolator(DecelerateInterpolator())
            // The fade waits for both the end of the grow animation and a 6000 ms delay counted
            // from the set start, so it runs from 6000 to 6500 ms.
            animSet?.play(animator4)?.after(animator2)?.after(6000L)
            animSet?.start()

            // Reached on natural completion and also on cancel. hasScroll tells the two apart.
            animSet?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!hasScroll)
                        exit()
                }
            })
        }
    }
}
