package com.business.gift.common.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The "send again" badge over a gift cell: shows the combo count and counts down; a tap sends the
 * gift again, and when the time is up the badge hides itself.
 */
class GiftRepeatClickView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : AppCompatTextView(context, attrs, defStyle) {

    interface RepeatClickListener {
        fun onHide()
        fun onClick()
    }

    private var listener: RepeatClickListener? = null
    private var timer: CountDownTimer? = null

    init {
        gravity = Gravity.CENTER
        setOnClickListener { listener?.onClick() }
    }

    fun setListener(listener: RepeatClickListener?) {
        this.listener = listener
    }

    /** Shows x[count] for [duration] ms. */
    fun showRepeatClick(count: Int, duration: Long) {
        timer?.cancel()
        text = "x$count"
        visibility = VISIBLE
        setOnClickListener { listener?.onClick() }
        timer = object : CountDownTimer(duration, duration.coerceAtLeast(1)) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                visibility = GONE
                listener?.onHide()
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
    }
}
