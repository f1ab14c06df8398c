package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Receives a loaded bitmap, or null when the load failed. */
typealias ImageCallback = (Bitmap?) -> Unit

/** A Glide target of the given size (Int.MIN_VALUE: the original size) that hands the bitmap to the callback. */
class SizedCallback(width: Int, height: Int, private val callback: ImageCallback) : CustomTarget<Bitmap>(width, height) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        callback(null)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
