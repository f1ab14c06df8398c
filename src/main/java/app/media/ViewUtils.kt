/*
 * Small view helpers for setting a background or text color, checking a color string's shape, and
 * loading a nine-patch drawable from a file.
 */
package app.media

import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import android.widget.TextView
import com.core.common.utils.AppContextHolder
import java.io.File

object ViewUtils {
    fun setBackgroundDrawable(view: View, drawable: Drawable?) {
        view.background = drawable
    }

    fun setTextColorValue(view: TextView, color: Int) {
        view.setTextColor(color)
    }

    fun isHexColor(color: String?): Boolean {
        // Only the leading '#' and the length are checked: "#FF0000" (length 7) and "#80FF0000"
        // (length 9) pass, while "#FFF" fails.
        return color != null && color.startsWith("#") && (color.length == 7 || color.length == 9)
    }

    /**
     * Builds a NinePatchDrawable from a nine-patch image file
     */
    fun loadNinePatch(file: File?): Drawable? {
        // Yields null when the file is null or missing, cannot be decoded, or has no valid
        // nine-patch chunk; otherwise the padding comes from the parsed chunk.
        return file?.takeIf { it.exists() }
            ?.let { BitmapFactory.decodeFile(it.absolutePath) }
            ?.takeIf { it.ninePatchChunk?.let { chunk -> NinePatch.isNinePatchChunk(chunk) } == true }
            ?.let { bitmap ->
                val chunk = bitmap.ninePatchChunk
                val patch = NinePatchChunkParser.parse(chunk)
                NinePatchDrawable(
                    AppContextHolder.get().resources,
                    bitmap,
                    chunk,
                    patch.padding,
                    null
                )
            }
    }
}
