/*
 * Unpacks a zip stream into one folder, reducing every entry to its bare file name, and reports
 * progress through ExtractCallback. extractAsync runs the same work on a new thread, so all
 * callbacks arrive on that thread. After onStart, a failing entry reports onFailure and the loop
 * moves on to the next one. onSuccess follows the loop even if some entries failed, and onFinish
 * always runs once onStart has.
 */
package app.media

import app.res.getLog
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object ZipExtractor {

    val tag = ZipExtractor::class.java.simpleName

    interface ExtractCallback {
        fun onStart()
        fun onFailure(msg: String?)
        fun onSuccess()
        fun onFinish()
    }

    fun extractAsync(inputStream: InputStream?, folderPath: String?, callback: ExtractCallback?) {
        Thread {
            extractZipStream(inputStream, folderPath, callback)
        }.start()
    }

    fun extractZipStream(inputStream: InputStream?, folderPath: String?, callback: ExtractCallback?) {
        getLog().e("FileUtils", "writeZipToFile :: inputStream = $inputStream, folderName = $folderPath")
        // Null input returns before onStart, so no callback fires at all.
        if (inputStream == null || folderPath == null) {
            return
        }
        callback?.onStart()
        var zipInputStream: ZipInputStream? = null
        try {
            zipInputStream = ZipInputStream(inputStream)
            var zipEntry: ZipEntry?
            while (zipInputStream.nextEntry.also { zipEntry = it } != null) {
                var fileOutputStream: FileOutputStream? = null
                try {
                    var szName = zipEntry!!.name
                    val folder = File(folderPath)
                    getLog().e(tag, "writeZipToFile :: folderPath = $folderPath, folder exists = ${folder.exists()}, szName = $szName")
                    // The folder is checked and, if absent, created again for each entry.
                    if (!folder.exists()) {
                        folder.mkdirs()
                    }
                    // Directory entries are skipped; continue still runs the finally block, which
                    // has no stream to close yet.
                    if (zipEntry!!.isDirectory) {
                        getLog().e(tag, "writeZipToFile :: zipEntry is directory!")
                        continue
                    }
                    // Example: "icons/big/a.png" becomes "a.png", so entries with the same name in
                    // different folders overwrite one another.
                    if (szName != null && szName.contains("/")) {
                        szName = szName.substring(1 + szName.lastIndexOf("/"))
                    }

                    val path = "$folderPath${File.separator}$szName"
                    val file = File(path)
                    getLog().e(tag, "writeZipToFile :: path = $path, file exists = ${file.exists()}")
                    val destFilePath = file.canonicalPath
                    // Abort when an entry resolves outside the target folder
                    if (!destFilePath.startsWith(folderPath)) {
                        // This return skips onSuccess and the remaining entries, while the outer
                        // finally still closes the zip stream and calls onFinish.
                        callback?.onFailure("FileZipWriter:: $destFilePath is outside of $folderPath")
                        return
                    }
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    fileOutputStream = FileOutputStream(file)
                    // Copies the current entry in 1 KB chunks; read returns -1 at the end of this
                    // entry, not at the end of the whole archive.
                    val buffer = ByteArray(1024)
                    var count: Int
                    while (zipInputStream.read(buffer).also { count = it } != -1) {
                        fileOutputStream.write(buffer, 0, count)
                        fileOutputStream.flush()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback?.onFailure(e.message)
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            callback?.onSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.onFailure(e.message)
        } finally {
            if (zipInputStream != null) {
                try {
                    // Closing the zip stream also closes the input stream that was passed in.
                    zipInputStream.close()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            callback?.onFinish()
        }
    }
}
