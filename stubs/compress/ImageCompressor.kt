// Stand-in for the Luban-style image compressor (package compress): shrinks a photo to a JPEG in the cache dir on a background thread.
package compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream

interface CompressListener {
    fun onStart()
    fun onSuccess(source: String?, file: File?)
    fun onError(source: String, e: Throwable)
}

/**
 * ImageCompressor.with(context).load(path).ignoreBy(kb).setCompressListener(l).launch():
 * a file at or under ignoreBy KB is handed back as it is; a larger one is decoded at a power-of-two
 * sample size (longest side near 1280 px) and written as an 80% JPEG. Results arrive on the main thread.
 */
class ImageCompressor private constructor(private val context: Context) {
    private var path: String? = null
    private var ignoreKb = 100
    private var listener: CompressListener? = null

    companion object {
        @JvmStatic
        fun with(context: Context) = ImageCompressor(context.applicationContext ?: context)
    }

    fun load(path: String?) = apply { this.path = path }
    fun ignoreBy(kb: Int) = apply { ignoreKb = kb }
    fun setCompressListener(listener: CompressListener) = apply { this.listener = listener }

    fun launch() {
        val source = path.orEmpty()
        val main = Handler(Looper.getMainLooper())
        listener?.onStart()
        Thread {
            try {
                val out = compress(File(source))
                main.post { listener?.onSuccess(source, out) }
            } catch (e: Throwable) {
                main.post { listener?.onError(source, e) }
            }
        }.start()
    }

    private fun compress(file: File): File {
        if (!file.exists()) throw java.io.FileNotFoundException(file.path)
        if (file.length() <= ignoreKb * 1024L) return file
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 1280) sample *= 2
        val bitmap = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IllegalArgumentException("not an image: ${file.path}")
        val out = File(context.cacheDir, "compress_${System.currentTimeMillis()}.jpg")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        bitmap.recycle()
        return out
    }
}
