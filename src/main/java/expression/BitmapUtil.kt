/*
 * Wraps bitmaps as drawables, resolves non-empty files under the app's internal files directory,
 * and deletes files or whole directory trees. Deletion first tries to rename the top entry to a
 * timestamped sibling, then removes its children depth-first before the entry itself.
 */
package expression

import text.isNullLiteral
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.io.File

object BitmapUtil {
    /**
     * 根据图片获取Drawable
     *
     * @param bitmap 图片获取Drawable
     * @return Drawable
     */
    @JvmStatic
    fun toDrawable(bitmap: Bitmap?): Drawable {
        return BitmapDrawable(bitmap)
    }

    /**
     * describe:
     * 获取一个存在的文件，返回绝对路径；
     * 如果文件不存在或已损坏，则返回空
     */
    fun getExistingFilePath(context: Context?, filePath: String): String {
        if (context == null || isNullLiteral(filePath)) {
            return ""
        }
        val filesDir = context.filesDir.absolutePath
        // A path that already contains the files directory is used as is; otherwise it is treated
        // as relative, so "a/b.png" becomes the files directory plus "/a/b.png".
        val path = if (filePath.contains(filesDir)) filePath else filesDir + File.separator + filePath
        val file = File(path)
        // Directories and zero-length files count as missing, and an empty string is returned for
        // them.
        return if (file.isFile && file.exists() && file.length() > 0) path else ""
    }

    /**
     * describe: 删除文件
     * @param path 文件路径地址
     */
    fun deleteFile(path: String): Boolean {
        return deleteRecursively(path, true)
    }

    /**
     * Returns false when the path does not exist or any entry could not be deleted; only the top
     * call renames, because the recursive calls pass false.
     */
    fun deleteRecursively(path: String, isRenameFirst: Boolean): Boolean {
        var f: File? = File(path)
        var result = f?.exists() == true
        if (result) {
            if (isRenameFirst) {
                f = renameForDeletion(f)
            }
            val subFiles = f?.listFiles()
            if (subFiles != null) {
                for (i in subFiles.indices) {
                    if (subFiles[i].isDirectory) {
                        // A subdirectory that is not fully removed makes the returned value false.
                        if (!deleteRecursively(subFiles[i].path, false)) {
                            result = false
                        }
                    } else {
                        if (!subFiles[i].delete()) {
                            result = false
                        }
                    }
                }
            }
        }
        // The top entry is removed only when every child was deleted.
        if (result && f != null) {
            result = f.delete()
        }
        return result
    }

    fun renameForDeletion(f: File?): File? {
        // The temporary name is the parent path, the current time in milliseconds and "_tmp"; if
        // the rename fails, the original file is returned, so deletion still goes ahead at the
        // original path.
        val toBeDeleted = File(f?.parent.toString() + '/' + System.currentTimeMillis() + "_tmp")
        return if (f != null && f.renameTo(toBeDeleted)) toBeDeleted else f
    }
}
