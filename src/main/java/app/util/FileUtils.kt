/*
 * File helpers: delete a file or directory tree, format a byte count as text in 1024-based units,
 * and total the sizes of the files under a directory. getDirSize recurses into subdirectories and
 * calls getFileSize for each file.
 */
package app.util

import app.log.LogProvider
import java.io.File
import java.io.FileInputStream
import java.text.DecimalFormat

object FileUtils {

    private val TAG = FileUtils::class.java.simpleName

    @JvmStatic
    fun deleteFile(file: File?) {
        // A null file is ignored, and an exception is logged but not rethrown, so callers get no
        // sign of a failed delete.
        try {
            if (file != null) {
                if (file.isDirectory) {
                    file.deleteRecursively()
                } else {
                    file.delete()
                }
            }
        } catch (e: Exception) {
            LogProvider.logger.error(TAG, "deleteFile :: error delete file ${file?.path}")
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun deleteFileByPath(path: String?) {
        path?.let {
            deleteFile(File(it))
        }
    }

    fun formatFileSize(fileSize: Long): String {
        val df =
            DecimalFormat("#.00")
        return when {
            // Zero is special-cased because the pattern "#.00" has no required integer digit and
            // would print ".00". Units step by 1024, so 1536 gives "1.50KB" and 1023 gives
            // "1023.00B".
            fileSize == 0L -> {
                "0B"
            }
            fileSize < 1024 -> {
                val result = df.format(fileSize.toDouble())
                "${result}B"
            }
            fileSize < 1048576 -> {
                "${df.format(fileSize.toDouble() / 1024)}KB"
            }
            fileSize < 1073741824 -> {
                "${df.format(fileSize.toDouble() / 1048576)}MB"
            }
            else -> {
                "${df.format(fileSize.toDouble() / 1073741824)}GB"
            }
        }
    }

    @Throws(Exception::class)
    fun getFileSize(file: File): Long {
        var size = 0L
        if (file.exists()) {
            // The size comes from the file's channel, and use closes the stream; a missing file
            // counts as 0.
            FileInputStream(file).use { fis ->
                size = fis.channel.size()
            }
        } else {
            file.createNewFile()
            LogProvider.logger.error(TAG, "file not exists")
        }
        return size
    }

    @Throws(Exception::class)
    fun getDirSize(file: File): Long {
        var size = 0L
        // listFiles returns null for a non-directory or on an I/O error, which counts as 0;
        // exceptions from getFileSize propagate to the caller.
        file.listFiles()?.forEach {
            size += if (it.isDirectory) {
                getDirSize(it)
            } else {
                getFileSize(it)
            }
        }
        return size
    }
}
