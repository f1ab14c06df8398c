/*
 * Draws one stroked circle centred in a square view and, while animated, grows its radius from
 * minRadius to maxRadius every 1.5 s, fading it as it grows. The animator's update listener writes
 * radius and alpha and invalidates the view. onDraw then loads those values and strokeWidth into
 * the shared paint. minRadius and maxRadius must be set before startAnimation, because the
 * animator takes its range when it is built.
 */
package com.core.uikit.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import res.R

class SpreadView : View {

    private var circlePaint: Paint

    private var radius = 0f
    var minRadius = 0f
    var maxRadius = 0f

    private var alpha = 255
    var strokeWidth = 0f

    private var animator: ValueAnimator? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        circlePaint = Paint()
        circlePaint.color = ContextCompat.getColor(context, R.color.spreadCircle)
        circlePaint.isAntiAlias = true
        circlePaint.style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2f
        val centerY = height / 2f

        circlePaint.alpha = alpha
        circlePaint.strokeWidth = strokeWidth

        canvas.drawCircle(centerX, centerY, radius, circlePaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Keeps the smaller measured side so the circle fits, e.g. 300x200 becomes 200x200.
        val squareSize = minOf(measuredWidth, measuredHeight)
        setMeasuredDimension(squareSize, squareSize)
    }

    fun startAnimation() {
        animator = ValueAnimator.ofFloat(minRadius, maxRadius)
        animator!!.duration = 1500L
        animator!!.repeatCount = ValueAnimator.INFINITE
        animator!!.addUpdateListener { animation ->
            radius = animation.animatedValue as Float
            // Maps radius linearly to opacity: with min 10 and max 50, a radius of 30 gives
            // 255*20/40 = 127, reaching 0 at the largest ring.
            alpha = ((255 * (maxRadius - radius)) / (maxRadius - minRadius)).toInt()
            invalidate()
        }
        animator!!.start()
    }

    fun stopAnimation() {
        animator?.cancel()
    }

}
