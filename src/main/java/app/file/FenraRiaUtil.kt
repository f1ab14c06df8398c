/*
 * Helpers for resolving paths under the app's internal files directory and for pulling a base name
 * out of a zip path.
 */
package app.file

import android.content.Context
import app.gift.GiftDownloadTracker
import java.io.File
import text.isNullLiteral

object FenraRiaUtil {

    /**
     * 判断文件是否存在，文件长度是否合法，返回文件路径，不合法时返回空字符串
     * @param filePath: 文件路径，包括相对路径和全路径，相对路径时需要借助context补全
     */
    @JvmStatic
    fun resolveExistingFile(context: Context?, filePath: String): String {
        // Logged at error level on every call, even when the file is found.
        GiftDownloadTracker.logger.e("FenraRiaUtil", "isFileExists :: filePath = $filePath")
        var path = ""
        // An empty string is returned when context is null, when isNullLiteral rejects the path,
        // or when no usable file is found.
        if (context != null && !filePath.isNullLiteral()) {
            val filesPath = context.filesDir.absolutePath
            // A path that already contains the files directory anywhere is used as is; any other
            // path is appended to it, so "gift/a.svga" becomes "<filesDir>/gift/a.svga".
            val fullPath = if (filePath.contains(filesPath)) {
                filePath
            }else {
                "$filesPath${File.separator}$filePath"
            }
            val file = File(fullPath)
            // A zero-length file or a directory is treated as absent.
            if (file.isFile && file.exists() && file.length() > 0) {
                path = fullPath
            }
        }
        return path
    }

    //根据zip 资源路径 ，读取文件夹名字
    fun getZipName(zipPath: String?): String? {
        // "x/y/rose.zip" gives "rose"; a name without ".zip" comes back whole after its last
        // slash, and null stays null.
        return zipPath?.substringAfterLast("/")?.substringBeforeLast(".zip")
    }
}
