package app.util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

object PathUtils {


    /**
     * Combine multiple paths to form a path string.
     *
     * For example:
     *
     * joinPaths("/a/b/c","","/gg/") -> "/a/b/c/gg/"
     *
     * joinPaths("/a/b/c","/gg/") -> "/a/b/c/gg/"
     *
     * joinPaths("a/b/c","/gg/") -> "a/b/c/gg/"
     *
     * joinPaths("/a/b/c","gg/") -> "/a/b/c/gg/"
     *
     * joinPaths("/","gg") -> "/gg"
     *
     * joinPaths("/a/b/c/","gg/HH", "cc") -> "/a/b/c/gg/HH/cc"
     */
    @JvmStatic
    fun joinPaths(
        basePath: String?,
        vararg targets: String?,
    ): String {
        if (basePath == null || basePath.isBlank()) return ""
        val lastNotEmptyPath = targets.filterNot { it.isNullOrBlank() }
        return lastNotEmptyPath.filterNotNull().joinToString(
            separator = File.separator,
            prefix = "",
            postfix = "",
        ) {
            it.trim(File.separatorChar)
        }.let { target ->
            if (target.isBlank()) {
                return basePath
            }
            return if (lastNotEmptyPath.lastOrNull()?.endsWith(File.separator) == true) "${basePath.trimEnd(File.separatorChar)}${File.separatorChar}${target}${File.separator}"
            else "${basePath.trimEnd(File.separatorChar)}${File.separatorChar}${target}"
        }
    }

    /** The file path of a picked file's uri: a file uri's own path, else the media store's data column (null when unknown). */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        return context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    }
}
