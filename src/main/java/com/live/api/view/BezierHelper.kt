package com.live.api.view

import android.animation.TypeEvaluator
import android.graphics.PointF

/**
 * The like animation's curve: compute gives a control point (the start is not used), Evaluator moves a point along the
 * cubic Bezier curve from the start to the end through two control points.
 */
object BezierHelper {

    fun compute(startX: Float, controlX: Float, startY: Float, controlY: Float): PointF =
        PointF(controlX, controlY)

    class Evaluator(private val control1: PointF, private val control2: PointF) : TypeEvaluator<PointF> {
        override fun evaluate(t: Float, start: PointF, end: PointF): PointF {
            val u = 1f - t
            val x = u * u * u * start.x + 3 * u * u * t * control1.x + 3 * u * t * t * control2.x + t * t * t * end.x
            val y = u * u * u * start.y + 3 * u * u * t * control1.y + 3 * u * t * t * control2.y + t * t * t * end.y
            return PointF(x, y)
        }
    }
}
