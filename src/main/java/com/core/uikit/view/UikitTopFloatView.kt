package com.core.uikit.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.garsavo.event.EventPush
import com.ixlazo.R

/**
 * Floating bar at the top of a screen that shows a short notice and hides itself again.
 */
class UikitTopFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textView = TextView(context)
    private val hideAction = Runnable { visibility = View.GONE }

    init {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        textView.setPadding(padding, padding, padding, padding)
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.setTextColor(Color.WHITE)
        textView.setBackgroundColor(Color.parseColor("#E6333333"))
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        visibility = View.GONE
        // A tap dismisses the notice at once.
        setOnClickListener { hide() }
    }

    /**
     * Shows the new-message notice for [SHOW_TIME] ms; a second message restarts the time.
     */
    fun showMsg(push: EventPush) {
        show(context.getString(R.string.home_new_message))
    }

    fun show(text: String) {
        textView.text = text
        visibility = View.VISIBLE
        removeCallbacks(hideAction)
        postDelayed(hideAction, SHOW_TIME)
    }

    /** The notice that a payment was handed to the store and its result is awaited. */
    fun showPayPending() = show(context.getString(R.string.payResultLoading))

    fun hide() {
        removeCallbacks(hideAction)
        visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(hideAction)
        super.onDetachedFromWindow()
    }

    companion object {
        const val SHOW_TIME = 3000L
    }
}
