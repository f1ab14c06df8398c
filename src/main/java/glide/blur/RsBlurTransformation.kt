/*
 * Glide transformation that blurs a bitmap with the RenderScript intrinsic blur, shrinking the
 * bitmap first when the radius is above the intrinsic's limit of 25. transform draws the source
 * into a pooled bitmap at the reduced size, runs the blur through an input and an output
 * allocation, copies the result back into that bitmap and returns it. equals and
 * updateDiskCacheKey use the radius-derived fields, so transformations with different radii stay
 * apart in Glide's caches.
 */
package glide.blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import app.imageloader.ImageLoaderLog
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class RsBlurTransformation(
	context: Context,
	radius: Float,
) : BitmapTransformation() {
	private val blurName = "RsBlur"
	private val idKey = "me.glide.RsBlur"
	private val renderScript: RenderScript = RenderScript.create(context)
	// Radii above 25 are reached by shrinking the bitmap and blurring with 25.
	private val scale = if (radius <= 25) 1F else 25F / radius
	/**
	 * Example: radius 50 gives scale 0.5 and blur radius 25, while radius 10 gives scale 1 and
	 * blur radius 10.
	 */
	private val blurRadius = if (radius <= 25) radius else 25F

	override fun transform(
		pool: BitmapPool,
		toTransform: Bitmap,
		outWidth: Int,
		outHeight: Int,
	): Bitmap {
		val time = SystemClock.elapsedRealtime()
		// With scale 0.5, a 400x300 source becomes 200x150, and the returned bitmap keeps that
		// reduced size.
		val scaledWidth = (toTransform.width * scale).toInt()
		val scaledHeight = (toTransform.height * scale).toInt()
		val bitmap = pool[scaledWidth, scaledHeight, toTransform.config]
		val canvas = Canvas(bitmap)
		canvas.drawBitmap(
			toTransform,
			Rect(0, 0, toTransform.width, toTransform.height),
			Rect(0, 0, scaledWidth, scaledHeight),
			null
		)
		val inputAllocation = Allocation.createFromBitmap(renderScript, bitmap)
		val outputAllocation = Allocation.createTyped(renderScript, inputAllocation.type)
		val runtime = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
		runtime.setRadius(blurRadius)
		runtime.setInput(inputAllocation)
		runtime.forEach(outputAllocation)
		// The output is copied back before the allocations and the script are destroyed, since it
		// is lost once they are gone.
		outputAllocation.copyTo(bitmap)
		inputAllocation.destroy()
		outputAllocation.destroy()
		runtime.destroy()
		ImageLoaderLog.logger.warn(
			blurName,
			"transform :: input = ${toTransform.width}x${toTransform.height}, blur-size = ${bitmap.width}x${bitmap.height}, cost = ${SystemClock.elapsedRealtime() - time}ms"
		)
		return bitmap
	}

	val idBytes: ByteArray
		get() = idKey.toByteArray(Key.CHARSET)

	override fun equals(other: Any?): Boolean {
		return other is RsBlurTransformation && other.blurRadius == blurRadius && other.scale == scale
	}

	/**
	 * Every instance has the same hash, so only equals, which compares radius and scale, tells
	 * instances apart.
	 */
	override fun hashCode(): Int = idBytes.contentHashCode()

	override fun updateDiskCacheKey(messageDigest: MessageDigest) {
		// The fixed id string and the radius-derived fields go into the disk cache key.
		messageDigest.update(this.idBytes)
		messageDigest.update("$blurRadius:$scale".toByteArray(Key.CHARSET))
	}
}
