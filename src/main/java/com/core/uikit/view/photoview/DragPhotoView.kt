package com.core.uikit.view.photoview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.bm.library.PhotoView

/**
 * The zoomable photo of the photo preview screens.
 */
class DragPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PhotoView(context, attrs) {

    private var exitListener: ((DragPhotoView, Float, Float, Float, Float) -> Unit)? = null
    private var downY = 0f

    /** The photo is shown upright; there is no rotate gesture to turn on or off. */
    fun setIsEnableRotate(enable: Boolean) = Unit

    fun setOnTapListener(listener: () -> Unit) = setOnClickListener { listener() }

    /** Called with the view, the lift point and the view size when the photo is dragged down past a quarter of its height. */
    fun setOnExitListener(listener: (DragPhotoView, Float, Float, Float, Float) -> Unit) {
        exitListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.y
            MotionEvent.ACTION_UP -> if (event.y - downY > height / 4f) {
                exitListener?.invoke(this, event.x, event.y, width.toFloat(), height.toFloat())
            }
        }
        return super.onTouchEvent(event)
    }
}
