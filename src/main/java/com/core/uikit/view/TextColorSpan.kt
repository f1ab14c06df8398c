package com.core.uikit.view

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * A text span of one size (px) and one colour, as the room's gift barrage draws names and counts.
 */
class TextColorSpan(private val textSizePx: Int, private val color: Int) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        updateMeasureState(tp)
        tp.color = color
    }

    override fun updateMeasureState(tp: TextPaint) {
        tp.textSize = textSizePx.toFloat()
    }
}
