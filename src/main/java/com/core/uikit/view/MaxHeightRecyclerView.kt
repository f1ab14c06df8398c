/*
 * Caps the height this RecyclerView measures itself to by rewriting the parent's height spec
 * before the normal measure. Setting maxHeight requests a new layout so the cap applies at once.
 */
package com.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that grows with its items up to maxHeight (pixels; 0 means no cap).
 */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var maxHeight: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val mode = View.MeasureSpec.getMode(heightSpec)
        val size = View.MeasureSpec.getSize(heightSpec)
        // A cap of zero or less keeps the parent's spec, and UNSPECIFIED becomes AT_MOST
        // maxHeight. Any other mode is kept with its size clamped, so EXACTLY 800 with maxHeight
        // 500 measures EXACTLY 500.
        val spec = if (maxHeight <= 0) heightSpec
        else if (mode == View.MeasureSpec.UNSPECIFIED) View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        else View.MeasureSpec.makeMeasureSpec(minOf(size, maxHeight), mode)
        super.onMeasure(widthSpec, spec)
    }
}
