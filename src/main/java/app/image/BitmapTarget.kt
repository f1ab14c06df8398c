/*
 * Adapts Glide's Target so that a load hands a Bitmap to a ReadyCallback rather than to a view.
 * Glide asks getSize for the dimensions fixed at construction. It stores and reads back its
 * Request through setRequest and getRequest. The load then ends in onResourceReady, which passes
 * the bitmap on, or in onLoadFailed, which passes null. The other lifecycle callbacks only log.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.imageloader.ImageLoaderLog
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.util.Util

/**
 * Both dimensions default to SIZE_ORIGINAL, which getSize accepts. With a null callback, results
 * are only logged.
 */
class BitmapTarget constructor(
    val width: Int = Target.SIZE_ORIGINAL,
    val height: Int = Target.SIZE_ORIGINAL,
    val callback: ReadyCallback? = null,
) : Target<Bitmap> {

    /**
     * Holds whatever Glide passes to setRequest until getRequest asks for it.
     */
    private var request: Request? = null
    private val tag = app.image.BitmapTarget::class.java.simpleName

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        ImageLoaderLog.logger.debug(tag, "onResourceReady()")
        callback?.onBitmapLoaded(resource)
    }

    override fun getRequest(): Request? {
        ImageLoaderLog.logger.debug(tag, "getRequest()")
        return this.request
    }

    override fun getSize(cb: SizeReadyCallback) {
        ImageLoaderLog.logger.debug(tag, "getSize()")
        // Each dimension must be positive or SIZE_ORIGINAL: 200x100 passes and is reported at
        // once, while 0x100 or -5x100 throws IllegalArgumentException.
        require(Util.isValidDimensions(width, height)) { "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: $width and height: $height, either provide dimensions in the constructor or call override()" }
        cb.onSizeReady(width, height)
    }

    override fun onDestroy() {
        ImageLoaderLog.logger.debug(tag, "onDestroy()")
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        ImageLoaderLog.logger.debug(tag, "onLoadCleared()")
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        ImageLoaderLog.logger.debug(tag, "onLoadFailed()")
        // Null signals failure to the callback, and the error drawable is not passed on.
        callback?.onBitmapLoaded(null)
    }

    override fun onLoadStarted(placeholderDrawable: Drawable?) {
        ImageLoaderLog.logger.debug(tag, "onLoadStarted()")
    }

    override fun onStart() {
        ImageLoaderLog.logger.debug(tag, "onStart()")
    }

    override fun onStop() {
        ImageLoaderLog.logger.debug(tag, "onStop()")
    }

    override fun removeCallback(cb: SizeReadyCallback) {
        ImageLoaderLog.logger.debug(tag, "removeCallback()")
    }

    override fun setRequest(request: Request?) {
        ImageLoaderLog.logger.debug(tag, "setRequest()")
        this.request = request
    }
}
