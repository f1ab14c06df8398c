package anim

import android.graphics.Camera
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Turns a view from [fromDegrees] to [toDegrees] around ([centerX], [centerY]) about the axis [axis]
 * (INTERPOLATOR: in the view's plane), pushing it back by [depthZ] on the way when [reverse] is set.
 */
class RotateWithScaleAnimation(
    private val fromDegrees: Float,
    private val toDegrees: Float,
    private val centerX: Float,
    private val centerY: Float,
    private val depthZ: Float,
    private val axis: Int,
    private val reverse: Boolean,
) : Animation() {

    companion object {
        /** Rotation in the view's own plane. */
        const val INTERPOLATOR = 0
        /** Rotation about the vertical axis. */
        const val AXIS_Y = 1
    }

    private var camera: Camera? = Camera()

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime
        val matrix = t.matrix
        val camera = camera ?: Camera().also { camera = it }
        camera.save()
        camera.translate(0f, 0f, if (reverse) depthZ * interpolatedTime else depthZ * (1f - interpolatedTime))
        if (axis == AXIS_Y) camera.rotateY(degrees) else camera.rotateZ(-degrees)
        camera.getMatrix(matrix)
        camera.restore()
        matrix.preTranslate(-centerX, -centerY)
        matrix.postTranslate(centerX, centerY)
    }

    /** Back to the first frame, so that the same instance can run again. */
    fun resetState() {
        reset()
        camera = Camera()
    }
}
