/*
 * Produces a thumbnail bitmap for a local or remote video. loadVideoThumbnail runs
 * extractThumbnail on a background thread and passes the result, which may be null, to the
 * callback on the main thread. Extraction reads the frame at time zero with MediaMetadataRetriever
 * and shrinks it so its longer edge is at most 512 pixels.
 */
package app.media

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import app.imageloader.ImageLoaderLog
import taskqueue.MainThread
import text.isNullLiteral
import java.util.HashMap
import kotlin.math.max
import kotlin.math.roundToInt

object VideoThumbnailHelper {

    val tag: String = VideoThumbnailHelper::class.java.simpleName

    @JvmStatic
    fun loadVideoThumbnail(videoUrl: String?, callback: (Bitmap?) -> Unit) {
        ImageLoaderLog.logger.debug(tag, "getVideoThumbnail :: url = $videoUrl")
        MainThread.runInBackground {
            val bitmap = extractThumbnail(videoUrl)
            MainThread.runOnMainThread {
                callback(bitmap)
            }
        }
    }

    private fun extractThumbnail(videoUrl: String?): Bitmap? {
        if (videoUrl == null || isNullLiteral(videoUrl)) {
            ImageLoaderLog.logger.error(tag, "getVideoThumbnailInternal :: url is empty")
            return null
        }

        ImageLoaderLog.logger.debug(tag, "getVideoThumbnailInternal :: url = $videoUrl")
        val retriever = MediaMetadataRetriever()
        var frame: Bitmap? = null
        try {
            // Strings starting with http use the header-map overload meant for network sources;
            // anything else is treated as a local path.
            if (videoUrl.startsWith("http")) {
                retriever.setDataSource(videoUrl, HashMap())
            } else {
                retriever.setDataSource(videoUrl)
            }
            frame = retriever.getFrameAtTime(0L)
        } catch (e: IllegalArgumentException) {
            ImageLoaderLog.logger.error(tag, "getVideoThumbnailInternal :: IllegalArgumentException = ${e.message}")
            return null
        } catch (e: RuntimeException) {
            ImageLoaderLog.logger.error(tag, "getVideoThumbnailInternal :: RuntimeException = ${e.message}")
            return null
        } finally {
            try {
                retriever.release()
            } catch (e: RuntimeException) {
                // ignored
            }
        }

        if (frame == null) {
            ImageLoaderLog.logger.error(tag, "getVideoThumbnailInternal :: bitmap is null")
            return null
        }

        val width = frame.width
        val height = frame.height
        val maxEdge = max(width, height)
        if (maxEdge > 512) {
            ImageLoaderLog.logger.info(tag, "getVideoThumbnailInternal :: scale down bitmap to 512")
            // Example: 1920x1080 gives a scale of 512/1920, about 0.267, so the result is 512x288.
            // The original is recycled once the scaled copy exists.
            val scale = 512f / maxEdge
            val scaledWidth = (scale * width).roundToInt()
            val scaledHeight = (scale * height).roundToInt()
            val scaled = Bitmap.createScaledBitmap(frame, scaledWidth, scaledHeight, true)
            frame.recycle()
            frame = scaled
        }

        return frame
    }
}
