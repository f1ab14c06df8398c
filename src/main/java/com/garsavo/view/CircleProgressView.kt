/*
 * Draws a ring arc from twelve o'clock, clockwise, sweeping progress times 360 degrees. Setting
 * progress calls invalidate to repaint, and onDraw copies progressColor into the paint first, so
 * color changes show on the next draw.
 */
package com.garsavo.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import msg.msg_common.R
import app.util.ScreenUtils as DpUtils

class CircleProgressView : View {
    /**
     * Treated as a fraction and not clamped: 0.5 sweeps 180 degrees.
     */
    var progress = 0f
        set(progress) {
            field = progress
            invalidate()
        }
    var progressColor: Int = resources.getColor(R.color.msg_circle_progress)
    private var strokeWidth: Float = DpUtils.dp(4f).toFloat()
    private var paint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = progressColor
        strokeWidth = this@CircleProgressView.strokeWidth
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint?.let {
            it.color = progressColor
        }
        canvas?.let {
            // Bounds are inset by half the stroke so it stays inside the view; a 100px view with a
            // 12px stroke spans 6 to 94.
            paint?.let { p ->
                canvas.drawArc(
                    strokeWidth / 2,
                    strokeWidth / 2,
                    width - strokeWidth / 2,
                    height - strokeWidth / 2,
                    -90f,
                    360 * progress,
                    false,
                    p
                )
            }

        }

    }
}
