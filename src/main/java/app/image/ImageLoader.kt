/*
 * Loads images from files, drawable resources, GIF files and URLs into an ImageView, or as bitmaps
 * into a callback target, using Glide. Each public entry point first checks its view or context
 * with ContextUtils and only logs an error when that check fails. Accepted requests pass through
 * applyTo for views or loadInto for bitmaps. Both attach failure-logging listeners and call
 * applyOptions to set the transformation chain, cache strategy and placeholder. A RuntimeException
 * created while the request is built travels with the listeners, so a later failure log shows
 * which caller started the load.
 */
package app.image

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.imageloader.ImageLoaderLog
import android.text.TextUtils
import glide.blur.RsBlurTransformation
import app.util.ContextUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestListener
import java.io.File

object ImageLoader {

    @JvmStatic
    fun loadImage(view: ImageView?, file: File) {
        // Uses every default of loadFile: placeholder id -1, no circle, corners or blur, scale
        // taken from the view, and AUTO caching.
        loadFile(view, file)
    }

    @JvmStatic
    fun loadImageSized(view: ImageView?, file: File, @DrawableRes placeholderId: Int) {
        loadFile(view, file, placeholderId)
    }

    /**
     * Exposes every loadFile option except cacheType, which stays AUTO.
     */
    @JvmStatic
    fun loadImageScaled(
        view: ImageView?,
        file: File,
        @DrawableRes placeholderId: Int,
        isCircle: Boolean,
        cornerRadius: Number,
        blurRadius: Number,
        scaleType: ImageScaleType
    ) {
        loadFile(view, file, placeholderId, isCircle, cornerRadius, blurRadius, scaleType)
    }

    @JvmStatic
    fun loadGif(view: ImageView?, file: File) {
        // Forwards to loadGifFile with all its defaults, so the file is decoded with asGif.
        loadGifFile(view, file)
    }

    @JvmStatic
    fun loadGifFile(
        view: ImageView?,
        file: File,
        @DrawableRes placeholderId: Int = -1,
        isCircle: Boolean = false,
        cornerRadius: Number = 0f,
        blurRadius: Number = 0f,
        scaleType: ImageScaleType = ImageScaleType.AUTO,
        cacheType: CacheType = CacheType.AUTO,
    ) {
        val context = view?.context
        // Nothing is loaded when the view is missing, has no context, or ContextUtils rejects that
        // context; the call only logs, and the other loaders follow the same pattern.
        if (view == null || context == null || !ContextUtils.isValid(context)) {
            ImageLoaderLog.logger().error(TAG, "loadGift :: context or ImageView not exist")
        } else {
            // asGif restricts decoding to GIFs, so a file that is not one fails through the
            // listeners; the transforms added in applyOptions are applied to the GIF's frames.
            val request = Glide.with(context).asGif().load(file)
            applyTo(view, request, placeholderId, isCircle, cornerRadius, blurRadius, scaleType, cacheType)
        }
    }

    fun loadResource(
        view: ImageView?,
        resId: Int?,
        @DrawableRes placeholderId: Int = -1,
        isCircle: Boolean = false,
        cornerRadius: Number = 0f,
        blurRadius: Number = 0f,
        scaleType: ImageScaleType = ImageScaleType.AUTO,
        cacheType: CacheType = CacheType.AUTO,
    ) {
        val context = view?.context
        // A null resId is refused along with the view and context checks, so nothing reaches Glide
        // and only the error is logged.
        if (view == null || context == null || !ContextUtils.isValid(context) || resId == null) {
            ImageLoaderLog.logger().error(TAG, "load :: context or ImageView is null")
        } else {
            ImageLoaderLog.logger().debug(TAG, "load :: resId = $resId")
            // The resource id is the Glide model here, so placeholder, transforms and caching
            // behave as they do for files and URLs.
            val request = Glide.with(context).load(resId)
            applyTo(view, request, placeholderId, isCircle, cornerRadius, blurRadius, scaleType, cacheType)
        }
    }

    /**
     * Also the target of loadImage, loadImageSized and loadImageScaled, which differ only in which
     * of these parameters they pass.
     */
    @JvmStatic
    fun loadFile(
        view: ImageView?,
        file: File,
        @DrawableRes placeholderId: Int = -1,
        isCircle: Boolean = false,
        cornerRadius: Number = 0f,
        blurRadius: Number = 0f,
        scaleType: ImageScaleType = ImageScaleType.AUTO,
        cacheType: CacheType = CacheType.AUTO,
    ) {
        val context = view?.context
        // The file is not checked for existence, unlike in loadBitmap; a missing file is left to
        // Glide, which reports it to the listeners as a failed load.
        if (view == null || context == null || !ContextUtils.isValid(context)) {
            ImageLoaderLog.logger().error(TAG, "load :: context or ImageView is null")
        } else {
            ImageLoaderLog.logger().debug(TAG, "load :: file = $file")
            val request = Glide.with(context).load(file)
            applyTo(view, request, placeholderId, isCircle, cornerRadius, blurRadius, scaleType, cacheType)
        }
    }

    /**
     * Goes through loadUrlAnimated, so a plain URL load gets the cross-fade transition by default.
     */
    @JvmStatic
    fun loadUrl(view: ImageView?, url: String?) {
        loadUrlAnimated(view, url)
    }

    /** loadUrlAnimated under the names the screens call it by. */
    @JvmStatic
    @JvmOverloads
    fun loadImageUrl(view: ImageView?, url: String?, @DrawableRes placeholderId: Int = -1, isCircle: Boolean = false,
                     cornerRadius: Number = 0f, scaleType: ImageScaleType = ImageScaleType.AUTO) =
        loadUrlAnimated(view, url, placeholderId, isCircle, cornerRadius, scaleType = scaleType)

    /**
     * Same parameters and forwarding as loadImageUrl; blur stays at 0 and cacheType at AUTO
     * because neither is passed on.
     */
    @JvmStatic
    @JvmOverloads
    fun load(view: ImageView?, url: String?, @DrawableRes placeholderId: Int = -1, isCircle: Boolean = false,
             cornerRadius: Number = 0f, scaleType: ImageScaleType = ImageScaleType.AUTO) =
        loadUrlAnimated(view, url, placeholderId, isCircle, cornerRadius, scaleType = scaleType)

    /**
     * Only placeholder and circle are forwarded; corners, blur, scale type and cache fall to
     * loadUrlAnimated's defaults, so scaling follows the view's own scaleType.
     */
    @JvmStatic
    @JvmOverloads
    fun loadAvatar(view: ImageView?, url: String?, @DrawableRes placeholderId: Int = -1, isCircle: Boolean = false) =
        loadUrlAnimated(view, url, placeholderId, isCircle)

    @JvmStatic
    fun loadUrlAnimated(
        view: ImageView?,
        url: String?,
        @DrawableRes placeholderId: Int = -1,
        isCircle: Boolean = false,
        cornerRadius: Number = 0f,
        blurRadius: Number = 0f,
        scaleType: ImageScaleType = ImageScaleType.AUTO,
        cacheType: CacheType = CacheType.AUTO,
        openAnim: Boolean = true,
    ) {
        val context = view?.context
        // isNullOrBlank refuses a null, empty or whitespace-only URL before any request is made.
        if (view == null || context == null || !ContextUtils.isValid(context) || url.isNullOrBlank()) {
            ImageLoaderLog.logger().error(TAG, "load :: context or ImageView is null")
        } else {
            ImageLoaderLog.logger().debug(TAG, "load :: url = $url")
            // With openAnim the new drawable fades in, and setCrossFadeEnabled(true) also fades
            // the previous drawable out instead of drawing the image over it.
            val request = if (openAnim) {
                Glide.with(view.context)
                    .load(url)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
            } else {
                Glide.with(view.context).load(url)
            }
            applyTo(view, request, placeholderId, isCircle, cornerRadius, blurRadius, scaleType, cacheType)
        }
    }

    /**
     * The callback gets true when Glide delivers the resource and false when the load fails, both
     * via CallbackLoadListener. It is not called when the early checks refuse the load. This path
     * sets no cross-fade.
     */
    @JvmStatic
    fun loadUrlWithCallback(
        view: ImageView?,
        url: String?,
        @DrawableRes placeholderId: Int = -1,
        isCircle: Boolean = false,
        cornerRadius: Number = 0f,
        blurRadius: Number = 0f,
        scaleType: ImageScaleType = ImageScaleType.AUTO,
        cacheType: CacheType = CacheType.AUTO,
        callback: ((loaded: Boolean) -> Unit)? = null
    ) {
        val context = view?.context
        if (view == null || context == null || !ContextUtils.isValid(context) || url.isNullOrBlank()) {
            ImageLoaderLog.logger().error(TAG, "load :: context or ImageView is null")
        } else {
            ImageLoaderLog.logger().debug(TAG, "load :: url = $url")
            val request = Glide.with(view.context).load(url)
            applyTo(view, request, placeholderId, isCircle, cornerRadius, blurRadius, scaleType, cacheType, callback)
        }
    }


    /*******************
     ***** custom load *****
     *******************/

    @JvmStatic
    fun loadBitmap(context: Context?, file: File?, callback: ImageCallback) {
        // Unlike loadFile, a null or nonexistent file is refused before Glide is asked; only an
        // error is logged and the callback is not called.
        if (context == null || !ContextUtils.isValid(context) || file == null || !file.exists()) {
            ImageLoaderLog.logger().error(TAG, "customLoad(Context, File?, ImageCallback) :: context or file not exist")
        } else {
            // asBitmap makes Glide decode to a Bitmap, the type loadInto and BitmapLoadListener
            // take.
            val request = Glide.with(context).asBitmap().load(file)
            loadInto(context = context, request = request, callback = callback)
        }
    }

    @JvmStatic
    fun loadBitmapFromUrl(
        context: Context?,
        url: String?,
        width: Int = Int.MIN_VALUE,
        height: Int = Int.MIN_VALUE,
        isCircle: Boolean = false,
        cornerRadius: Number = 0f,
        blurRadius: Number = 0f,
        cacheType: CacheType = CacheType.AUTO,
        callback: ImageCallback,
    ) {
        // TextUtils.isEmpty guards the URL; width and height of zero or below mean no fixed target
        // size.
        if (context == null || !ContextUtils.isValid(context) || TextUtils.isEmpty(url)) {
            // TextUtils.isEmpty lets a whitespace-only URL through, unlike the isNullOrBlank check
            // of the view loaders, so such a URL goes on to Glide.
            ImageLoaderLog.logger().error(
                TAG,
                "customLoad(Context, String, Int, Int, Boolean, Number, Number, CacheType, ImageCallback) :: context is Null"
            )
        } else {
            ImageLoaderLog.logger().info(TAG, "customLoad :: url = $url")
            val request = Glide.with(context).asBitmap().load(url)
            loadInto(
                context = context,
                request = request,
                width = width,
                height = height,
                isCircle = isCircle,
                cornerRadius = cornerRadius,
                blurRadius = blurRadius,
                cacheType = cacheType,
                callback = callback,
            )
        }
    }


    /**
     * Shared end of every ImageView load: it resolves the scale type, attaches listeners and
     * options, and starts the request with into(view), which also cancels any earlier Glide
     * request bound to that view.
     */
    @SuppressLint("CheckResult")
    private fun <T> applyTo(
        view: ImageView,
        request: RequestBuilder<T>,
        @DrawableRes placeholderId: Int = -1,
        isCircle: Boolean = false,
        cornerRadius: Number = 0f,
        blurRadius: Number = 0f,
        scaleType: ImageScaleType = ImageScaleType.AUTO,
        cacheType: CacheType = CacheType.AUTO,
        endCallback: ((boolean: Boolean) -> Unit)? = null
    ) {
        // AUTO is resolved from the view's own scaleType, and any type without a match falls back
        // to FIT_CENTER; a view set to FIT_XY or CENTER is loaded with FitCenter, so scale is
        // never AUTO after this.
        val scale: ImageScaleType = if (scaleType == ImageScaleType.AUTO) {
            when (view.scaleType) {
                ImageView.ScaleType.CENTER_CROP -> ImageScaleType.CENTER_CROP
                ImageView.ScaleType.FIT_CENTER -> ImageScaleType.FIT_CENTER
                ImageView.ScaleType.CENTER_INSIDE -> ImageScaleType.CENTER_INSIDE
                else -> ImageScaleType.FIT_CENTER
            }
        } else scaleType

        // Captures the caller's stack so a failed load can be traced back to it
        val exception = RuntimeException()
        // CallbackLoadListener is added before ErrorLogListener, so a failure is logged twice:
        // first plainly, then with the captured stack.
        request.apply {
            addListener(CallbackLoadListener(endCallback))
            addListener(ErrorLogListener(exception))
            // Number arguments are narrowed here: a cornerRadius of 12.9 becomes 12 pixels, while
            // the blur radius keeps its fraction as a Float.
            applyOptions(view.context, scale, this, true, isCircle, cornerRadius.toInt(), blurRadius.toFloat(), placeholderId, cacheType = cacheType)
        }.into(view)
    }

    /**
     * Shared end of the bitmap loads: the result goes to a SizedCallback built from the size and
     * the caller's ImageCallback, and the placeholder id is fixed to -1 rather than taken from the
     * caller.
     */
    @SuppressLint("CheckResult")
    private fun loadInto(
        context: Context,
        request: RequestBuilder<Bitmap>,
        width: Int = Int.MIN_VALUE,
        height: Int = Int.MIN_VALUE,
        isCircle: Boolean = false,
        cornerRadius: Number = 0f,
        blurRadius: Number = 0f,
        cacheType: CacheType = CacheType.AUTO,
        callback: ImageCallback,
    ) {
        // Sizes of zero or below become Int.MIN_VALUE, the same value as Glide's
        // Target.SIZE_ORIGINAL; width 0 and height 300 give Int.MIN_VALUE and 300.
        val targetWidth = if (width > 0) width else Int.MIN_VALUE
        val targetHeight = if (height > 0) height else Int.MIN_VALUE
        val target = SizedCallback(targetWidth, targetHeight, callback)

        val exception = RuntimeException()
        request.apply {
            addListener(BitmapLoadListener(exception))
            // useCenterCrop is true only when both requested sizes are positive, e.g. 200 by 200
            // but not 200 by 0.
            applyOptions(
                context = context,
                scaleType = ImageScaleType.FIT_CENTER,
                request = this,
                useCenterCrop = (width > 0 && height > 0),
                isCircle = isCircle,
                cornerRadius = cornerRadius.toInt(),
                blurRadius = blurRadius.toFloat(),
                placeholderId = -1,
                cacheType = cacheType
            )
        }.into(target)
    }


    /**
     * Transforms are added in a fixed order: scale, then blur, then circle or rounded corners, so
     * the circle or corners are cut from the scaled, blurred image. Glide's option methods change
     * the builder they are called on. Their return values are therefore dropped and CheckResult is
     * suppressed, and the same request is returned.
     */
    @SuppressLint("CheckResult")
    private fun <T> applyOptions(
        context: Context,
        scaleType: ImageScaleType,
        request: RequestBuilder<T>,
        useCenterCrop: Boolean,
        isCircle: Boolean,
        cornerRadius: Int,
        blurRadius: Float,
        @DrawableRes placeholderId: Int,
        cacheType: CacheType
    ): RequestBuilder<T> {
        val transformations = mutableListOf<com.bumptech.glide.load.Transformation<Bitmap>>()
        when (scaleType) {
            ImageScaleType.FIT_CENTER -> transformations.add(FitCenter())
            ImageScaleType.CENTER_CROP -> transformations.add(CenterCrop())
            ImageScaleType.CENTER_INSIDE -> transformations.add(com.bumptech.glide.load.resource.bitmap.CenterInside())
            else -> {
                // Only reached for AUTO, where useCenterCrop chooses CenterCrop; with
                // useCenterCrop false no scale transform is added.
                if (useCenterCrop) transformations.add(CenterCrop())
            }
        }
        // A blur radius of 0 or below adds no blur step.
        if (blurRadius > 0f) {
            transformations.add(RsBlurTransformation(context, blurRadius))
        }
        // isCircle takes precedence over corners: isCircle true with cornerRadius 16 gives
        // CircleCrop only, while isCircle false with cornerRadius 0 or below adds neither.
        if (isCircle) {
            transformations.add(com.bumptech.glide.load.resource.bitmap.CircleCrop())
        } else if (cornerRadius > 0) {
            transformations.add(RoundedCorners(cornerRadius))
        }

        // Each CacheType maps to one DiskCacheStrategy, and NONE, DISK and MEM also call skipMemoryCache with a
        // fixed flag; AUTO and ALL leave skipMemoryCache untouched.
        when (cacheType) {
            CacheType.AUTO -> request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

            CacheType.ALL -> request.diskCacheStrategy(DiskCacheStrategy.ALL)

            CacheType.NONE -> { request.diskCacheStrategy(DiskCacheStrategy.NONE); request.skipMemoryCache(true) }

            // DISK keeps automatic disk caching but bypasses the memory cache; MEM is the reverse,
            // with no disk caching and the memory cache used.
            CacheType.DISK -> { request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC); request.skipMemoryCache(true) }

            CacheType.MEM -> { request.diskCacheStrategy(DiskCacheStrategy.NONE); request.skipMemoryCache(false) }
        }

        // transform is only called when at least one transform exists, so a request with none keeps its
        // own default transforms.
        if (transformations.isNotEmpty()) {
            // All transforms go in one vararg call, so Glide applies them together in list order
            // rather than each call replacing the previous one.
            request.transform(*transformations.toTypedArray())
        }

        // The default placeholderId of -1 is not 0, so it still reaches placeholder; only an explicit 0
        // skips the placeholder.
        if (placeholderId != 0) { request.placeholder(placeholderId) }
        return request
    }


    /**
     * Resolves to the object's simple class name and is internal so the listener classes below can
     * log under the same tag.
     */
    internal val TAG: String = javaClass.simpleName
}

/**
 * Turns Glide's result into the Boolean callback of loadUrlWithCallback; with a null callback it
 * only logs failures.
 */
class CallbackLoadListener<T>(val callback: ((loaded: Boolean) -> Unit)?) : RequestListener<T> {

    override fun onResourceReady(
        resource: T & Any,
        model: Any,
        target: Target<T>?,
        dataSource: com.bumptech.glide.load.DataSource,
        isFirstResource: Boolean
    ): Boolean {
        callback?.invoke(true)
        // Returning false lets Glide still deliver the resource to the target, so the view is
        // updated as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<T>,
        isFirstResource: Boolean
    ): Boolean {
        ImageLoaderLog.logger().error(ImageLoader.TAG, "load :: error with ${e?.message}, model = $model")
        callback?.invoke(false)
        // Returning false lets Glide show its usual error state on the target after the callback
        // runs.
        return false
    }
}

/**
 * Logs failures with the stack captured when the request was built; it never consumes the event,
 * so the target and other listeners still see it.
 */
class ErrorLogListener<T>(val exception: RuntimeException) : RequestListener<T> {

    override fun onResourceReady(
        resource: T & Any,
        model: Any,
        target: Target<T>?,
        dataSource: com.bumptech.glide.load.DataSource,
        isFirstResource: Boolean
    ): Boolean = false

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<T>,
        isFirstResource: Boolean
    ): Boolean {
        // getStackTraceString prints the exception's construction-time stack, which points at the
        // code that called into ImageLoader rather than at Glide's own callback.
        ImageLoaderLog.logger().error(ImageLoader.TAG, "load :: error with ${e?.message}, model = $model, call_stack = ${Log.getStackTraceString(exception)}")
        return false
    }
}

/**
 * The bitmap counterpart of ErrorLogListener, used by loadInto; its customLoad prefix sets
 * bitmap-load failures apart in the log.
 */
class BitmapLoadListener(val exception: RuntimeException) : RequestListener<Bitmap> {

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: com.bumptech.glide.load.DataSource,
        isFirstResource: Boolean
    ): Boolean = false

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        ImageLoaderLog.logger().error(ImageLoader.TAG, "customLoad :: error with ${e?.message}, model = $model, call_stack = ${Log.getStackTraceString(exception)}")
        return false
    }
}
