/*
 * Draws expanding, fading rings from the centre, driven by onDraw alone. Each frame may add a
 * ring, draws every live ring by its age and schedules the next frame. start and stop only flip
 * running and invalidate; all state is in these fields on the UI thread.
 */
package com.core.uikit.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Ripple view: circles grow from initialRadius to the view's edge and fade out, a new one starting
 * every speed milliseconds while the view is running.
 */
class UiKitWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Start times in milliseconds of the rings still shown, oldest first.
     */
    private val waves = ArrayList<Long>()
    private var initialRadius = 0f
    private var speed = 500
    private var duration = 2000L
    private var alphaDiff = 0
    private var running = false
    private var lastCreate = 0L

    fun setAutoPlay(autoPlay: Boolean) {
        if (autoPlay) start()
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    fun setSpeed(speed: Int) {
        this.speed = speed
    }

    fun setInitialRadius(radius: Float) {
        initialRadius = radius
    }

    // Alpha a wave keeps at its edge, out of 255.
    fun setAlphaDiffValue(value: Int) {
        alphaDiff = value
    }

    fun setStyle(style: Paint.Style) {
        paint.style = style
    }

    fun start() {
        if (running) return
        running = true
        invalidate()
    }

    fun stop() {
        running = false
        // Clearing the rings makes any fading ones vanish at once and lets the frame loop end.
        waves.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val now = System.currentTimeMillis()
        // A new ring starts once speed ms have passed since the last one, checked only when a
        // frame is drawn.
        if (running && now - lastCreate >= speed) {
            waves.add(now)
            lastCreate = now
        }
        val maxRadius = minOf(width, height) / 2f
        val iterator = waves.iterator()
        while (iterator.hasNext()) {
            // Age as a share of duration: a 500 ms old ring is 0.25 of the way, and at 1 or more
            // it is removed.
            val fraction = (now - iterator.next()) / duration.toFloat()
            if (fraction >= 1f) {
                iterator.remove()
                continue
            }
            // At fraction 0.25 with alphaDiff 0, alpha is 191; in a 200px view with initialRadius
            // 20, the radius is 40.
            paint.alpha = (255 - (255 - alphaDiff) * fraction).toInt().coerceIn(0, 255)
            canvas.drawCircle(width / 2f, height / 2f, initialRadius + (maxRadius - initialRadius) * fraction, paint)
        }
        // Redraws about every 16 ms until stopped and every ring has faded.
        if (running || waves.isNotEmpty()) postInvalidateDelayed(16)
    }
}
