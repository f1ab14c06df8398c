/*
 * Shows a one-off floating banner built from a chat message and the current room. The banner
 * slides in from the right edge, holds, then slides left out of view. startEnterAnimation records
 * the start time, resets the swipe flag, stores the caller's callback and starts an AnimatorSet.
 * onInterceptTouchEvent reads that time and flag so that a large left or upward drag can fling the
 * banner away instead. Both the natural end and the swipe go through exit, which hides the view,
 * stops the countdown and reports 2 to the callback, while a tap on the icon reports 1.
 */
package com.zaldanor.evbero.view.floatview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import databinding.MarqueeItemBinding
import app.image.ImageLoader
import app.im.handler.TimeUtils
import app.util.ScreenUtils
import evbero.R
import app.resource.EvbeRoManager
import app.util.dpToPx
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.getAppContext
import com.core.common.utils.SpannableUtils
import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import androidx.core.content.ContextCompat as DrawableUtils
import app.session.UserManager
import taskqueue.MainThread
import kotlin.math.roundToInt

/**
 * The view is reused across messages: each startEnterAnimation call overwrites the callback, start
 * time, animator set and timer held here.
 */
class LiveFloatingWeekBoxView : RelativeLayout {
    private var mBinding: MarqueeItemBinding? = null
    private var animSet: AnimatorSet? = null
    /**
     * Wall-clock start of the current run; the drag window in onInterceptTouchEvent is measured
     * from it.
     */
    private var initTime = 0L
    /**
     * Set once a swipe takes over, so the set's end listener skips its own exit and exit runs only
     * once per run.
     */
    private var hasScroll = false
    /**
     * Receives 2 on exit and 1 on an icon tap.
     */
    private var callback: ((Int) -> Unit)? = null
    private var countDownTimer: CountDownTimer? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        mBinding = MarqueeItemBinding.inflate(LayoutInflater.from(context), this, true)
    }


    /**
     * A drag counts only if it moves at least 50dp and falls between 1200 ms and 8600 ms after the
     * start. That is after the slide-in finishes and before the slide-out begins.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                // Both deltas are positive when the finger moves left or up, so drags right or
                // down never pass the 50dp test.
                val moveX: Float = lastX - ev.x
                val moveY: Float = lastY - ev.y
                val currentTime: Long = System.currentTimeMillis() - initTime
                if (!hasScroll //已经已经退出了，就不处理事件
                    && currentTime > 1200 && currentTime < 8600 //仅在动画执行的时间段执行处理
                    && (moveX > dpToPx(50) || moveY > dpToPx(50)) //位移超过50dp
                ) {
                    // Must be set before cancel, because cancelling the set also fires its
                    // onAnimationEnd; the flag keeps that listener from calling exit early.
                    hasScroll = true
                    animSet?.cancel()
                    var objectAnimator: ObjectAnimator? = null
                    // The larger delta picks the direction, and a tie goes up, e.g. a drag of 60
                    // by 60 px.
                    if (moveX > moveY) {
                        //向左滑动
                        objectAnimator = ObjectAnimator.ofFloat(
                            mBinding?.rootLayout,
                            "translationX",
                            0f,
                            -ScreenUtils.getScreenWidth(context).toFloat()
                        ).setDuration(600)
                    } else {
                        //向上滑动
                        objectAnimator = ObjectAnimator.ofFloat(
                            mBinding?.rootLayout,
                            "translationY",
                            mBinding?.rootLayout?.translationY ?: 0f,
                            -dpToPx(200).toFloat()
                        ).setDuration(400)
                    }
                    // The listener attached just below calls exit when this fling ends.
                    objectAnimator.interpolator = AccelerateInterpolator()
                    objectAnimator.start()
                    objectAnimator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            exit()
                        }
                    })
                    // Returning true claims the rest of the gesture from the child views.
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Only written on ACTION_DOWN; every later move is compared to that point.
     */
    private var lastX = 0f
    private var lastY = 0f

    /**
     * Reached once per run, either from the swipe animator or from the set's end listener.
     */
    private fun exit() {
        this@LiveFloatingWeekBoxView.visibility = View.GONE
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }
        callback?.invoke(2)
    }

    fun startEnterAnimation(msgBean: NorviTraChatMsgBean, bitmap: Bitmap, contentWidth: Int, liveBean: NorviTraRoomInfoBean?, end: (Int) -> Unit) {
        // With no room info nothing is shown and the callback is not stored.
        if (liveBean == null) return
        this@LiveFloatingWeekBoxView.callback = end
        hasScroll = false
        initTime = System.currentTimeMillis()
        this@LiveFloatingWeekBoxView.visibility = View.VISIBLE
        ImageLoader.loadImageUrl(
            mBinding?.avatarImage as? android.widget.ImageView,
            msgBean.sendMember?.avatar,
            R.drawable.default_avatar
        )
        // Tapping does nothing for the room owner, or when the message belongs to the room already
        // open; otherwise it reports 1.
        val isOwner = liveBean.owner_member?.id == UserManager.instance.user.id
        val isLocalLive = liveBean.live_id == msgBean.live_room?.live_id
        mBinding?.iconImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                EvbeRoManager.logger.e(TAG, "onNoDoubleClick ::")
                if (isOwner || isLocalLive) {
                    return
                }
                end.invoke(1)

            }
        })
        val inAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
            mBinding?.rootLayout,
            "translationX",
            ScreenUtils.getScreenWidth(context).toFloat(),
            0f
        ).setDuration(1200)

        inAnimator.interpolator = AccelerateDecelerateInterpolator()

        val outAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
            mBinding?.rootLayout,
            "translationX",
            0f,
            -contentWidth.toFloat()
        ).setDuration(1200)
        outAnimator.interpolator = AccelerateInterpolator()

        // Timeline: the slide-in moves from screen width to 0 over 1200 ms. Then after(8600) holds
        // the slide-out until 8600 ms from the start, so it moves left by contentWidth and ends at
        // 9800 ms.
        animSet = AnimatorSet().apply {
            play(inAnimator)
        }
        animSet?.play(outAnimator)?.after(8600)
        animSet?.start()

        //更新UI
        //设置名字
        msgBean.sendMember?.nickname?.let {
            // Names over 10 characters are cut to the first 10 plus "...", so a 12-character name
            // shows as 13 characters.
            if (it.length > 10) {
                mBinding?.titleText?.text = it.substring(0, 10) + "..."
            } else {
                mBinding?.titleText?.text = it
            }

        }
        //设置等级
        msgBean.sendMember?.audience_list_rank?.run {
            // Ranks 1 to 3 show their badge. Any other value, or no rank, hides it so a badge from
            // a previous message does not linger.
            when (this) {
                1 -> {
                    mBinding?.badgeImage?.setImageResource(R.drawable.ic_rank_first)
                    mBinding?.badgeImage?.visibility = View.VISIBLE
                }
                2 -> {
                    mBinding?.badgeImage?.setImageResource(R.drawable.ic_rank_second)
                    mBinding?.badgeImage?.visibility = View.VISIBLE
                }
                3 -> {
                    mBinding?.badgeImage?.setImageResource(R.drawable.ic_rank_third)
                    mBinding?.badgeImage?.visibility = View.VISIBLE
                }
                else -> {
                    mBinding?.badgeImage?.visibility = View.GONE
                }
            }
        } ?: let {
            mBinding?.badgeImage?.visibility = View.GONE
        }
        val spannableString = SpannableStringBuilder()
        // When the text is null, the marquee keeps whatever it showed before.
        msgBean.text?.run {
            spannableString.append(msgBean.text)
            SpannableUtils.addDrawableSpan(
                getAppContext(),
                spannableString,
                this,
                "(diamond icon)",
                com.core.common.utils.CurrencyIconUtils.coinIconRes(),
                14,
                14
            )
            mBinding?.marqueeView?.text = spannableString
        }

        var preStr = ""
        // preStr stays empty for the owner or the same room, so the countdown then shows only the
        // seconds.
        if (!isOwner && !isLocalLive) {
            mBinding?.subtitleText?.background =
                DrawableUtils.getDrawable(
                    getAppContext(),
                    R.drawable.bg_week_box_claim
                )
            preStr = getAppContext().getString(R.string.party_go_claim)
            mBinding?.subtitleText?.text = preStr
        }
        msgBean.show_time?.let {
            val endTime = it
            val currentTime = TimeUtils.getCurrentTime()
            // Rounds half up to whole seconds: 4600 ms left gives 4.6 + 0.5 = 5.1, so 5. -300 ms
            // gives 0.2, which truncates to 0 and skips the countdown.
            var seconds = ((endTime - currentTime) / 1000.0 + 0.5).toInt()
            EvbeRoManager.logger.e(
                TAG,
                "endTime=$seconds serverTime=$currentTime showTime=$endTime"
            )
            if (seconds > 0) {
                mBinding?.subtitleText?.text = preStr + seconds + "s"
                countDownTimer = object :
                    CountDownTimer(seconds * 1000L, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val seconds: Int =
                            (millisUntilFinished.toDouble() / 1000).roundToInt()
                        if (seconds > 0) {
                            val secondsInMinute = seconds % 60
                            mBinding?.subtitleText?.text = preStr + secondsInMinute + "s"
                        } else {
                            mBinding?.subtitleText?.text = preStr
                        }
                    }

                    // Nothing runs at the end, so the last tick's text stays.
                    override fun onFinish() {
                    }
                }.apply {
                    start()
                    countDownTimer = this
                }
            }
        }

        // The delay equals the slide-in duration, so scrolling starts once the banner has settled.
        MainThread.runOnMainThread(1200L) {
            //初始化文字可以滚动
            mBinding?.marqueeView?.ellipsize = TextUtils.TruncateAt.MARQUEE
        }
        // Added after start, but the set runs for about 9.8 s, so this still receives its end; it
        // exits only when no swipe has taken over.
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
        const val TAG = "LiveFloatingWeekBoxView"
    }
}
