package com.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * An avatar with a spreading ring behind it; the ring runs while the member is live in a room.
 */
class UikitHeadSpreadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val spreadView = SpreadView(context, null)
    private val headView = ImageView(context)

    init {
        addView(spreadView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        headView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(headView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    fun setHeadUrl(url: String?) {
        Glide.with(headView).load(url).circleCrop().into(headView)
    }

    /**
     * Any room mode starts the ring; no mode stops it.
     */
    fun showLiveStatus(mode: Int?) {
        if (mode == null) stopLiveStatus() else spreadView.startAnimation()
    }

    fun stopLiveStatus() {
        spreadView.stopAnimation()
    }
}
