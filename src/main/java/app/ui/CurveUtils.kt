/*
 * Geometry helpers for animating a point: a midpoint of two coordinates, and a cubic Bezier
 * evaluator that a ValueAnimator can use through TypeEvaluator.
 */
package app.ui

import android.animation.TypeEvaluator
import android.graphics.PointF
import java.util.Random
import kotlin.math.pow

object CurveUtils {
    private val random = Random()
    /**
     * The arguments are ordered x1, x2, y1, y2, not as two point pairs.
     */
    fun midpoint(x1: Float, x2: Float, y1: Float, y2: Float): PointF {
        val point = PointF()
        point.x = (x1 + x2) / 2.0f
        point.y = (y1 + y2) / 2.0f
        return point
    }

    // Cubic Bezier curve between the animated start and end values, shaped by two control points.
    class BezierEvaluator(private val point01: PointF, private val point02: PointF) : TypeEvaluator<PointF> {
        /**
         * Computes (1-t)^3·start + 3(1-t)^2·t·point01 + 3(1-t)·t^2·point02 + t^3·end on each axis.
         * At t = 0 the result is start, at t = 1 it is end, and at t = 0.5 the weights are 0.125,
         * 0.375, 0.375 and 0.125. A new PointF is allocated on every call.
         */
        override fun evaluate(t: Float, startValue: PointF, endValue: PointF): PointF {
            val x = 1.0f - t
            val point = PointF()
            point.x = x.toDouble().pow(3.0f.toDouble()).toFloat() * startValue.x +
                    3.0f * x.toDouble().pow(2.0f.toDouble()).toFloat() * t * point01.x + 3.0f * x * t.toDouble().pow(2.0f.toDouble()).toFloat() * point02.x +
                    t.toDouble().pow(3.0f.toDouble()).toFloat() * endValue.x

            point.y = x.toDouble().pow(3.0f.toDouble()).toFloat() * startValue.y +
                    3.0f * x.toDouble().pow(2.0f.toDouble()).toFloat() * t * point01.y + 3.0f * x * t * t * point02.y +
                    t.toDouble().pow(3.0f.toDouble()).toFloat() * endValue.y
            return point
        }
    }

}
