package app.util

import android.content.Context
import android.net.Uri
import java.io.File

/** Local file paths of picked content. */
object UriUtils {

    /**
     * The path of a file uri as it is; other uris (content://) are copied into the cache directory and
     * that copy's path is given. "" when the uri can't be read.
     */
    fun getPath(context: Context?, uri: Uri): String {
        if (uri.scheme == null || uri.scheme == "file") return uri.path ?: ""
        val ctx = context ?: return ""
        return try {
            val out = File(ctx.cacheDir, "picked_" + System.currentTimeMillis() + "_" + (uri.lastPathSegment ?: "file").substringAfterLast('/'))
            ctx.contentResolver.openInputStream(uri)?.use { input -> out.outputStream().use { input.copyTo(it) } } ?: return ""
            out.absolutePath
        } catch (e: Exception) {
            ""
        }
    }
}
