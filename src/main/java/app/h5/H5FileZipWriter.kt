/*
 * Extracts a zip stream into a folder and reports the outcome as a pair of a success flag and a
 * message, which is empty on success. Each entry's canonical path is checked against the folder
 * before anything is written for that entry. An entry that resolves outside the folder ends the
 * whole extraction with a failure message. Any exception also yields a failure pair rather than
 * propagating. The zip stream is closed in every case.
 */
package app.h5

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import app.log.Logger

/**
 *  @Description: 压缩文件数据流写入到本地路径中
 */
object H5FileZipWriter {

    fun unzipToFolder(inputStream: InputStream?, folderName: String?): Pair<Boolean, String> {
        Logger.get().e("H5FileZipWriter", "writeToFile :: inputStream = $inputStream, folderName = $folderName")
        // No stream is opened yet, so nothing is closed on this early return.
        if (inputStream == null || folderName == null) {
            return Pair(false, "H5FileZipWriter:: inputStream or folderPath is null")
        }
        var zipStream: ZipInputStream? = null
        return try {
            zipStream = ZipInputStream(inputStream)
            var zipEntry: ZipEntry? = zipStream.nextEntry
            while (zipEntry != null) {
                val entryName = zipEntry.name
                if (zipEntry.isDirectory) {
                    // Directory entry names end in a slash, which substring drops, so "img/"
                    // becomes the folder path plus "img".
                    val file = File("$folderName${File.separator}${entryName.substring(0, entryName.length - 1)}")
                    val canonicalPath = file.canonicalPath
                    // canonicalPath resolves ".." segments, so an entry such as "../x" lands
                    // outside folderName and stops the extraction.
                    if (!canonicalPath.startsWith(folderName)) {
                        return Pair(false, "H5FileZipWriter:: $canonicalPath is outside of $folderName")
                    }
                    file.mkdirs()
                } else {
                    val file = File("$folderName${File.separator}$entryName")
                    val canonicalPath = file.canonicalPath
                    if (!canonicalPath.startsWith(folderName)) {
                        return Pair(false, "H5FileZipWriter:: $canonicalPath is outside of $folderName")
                    }
                    // Parent folders are created here because a file entry may arrive before, or
                    // without, an entry for its directory.
                    file.parentFile?.mkdirs()
                    file.createNewFile()
                    FileOutputStream(file).use {
                        val bytes = ByteArray(1024)
                        var readLength: Int
                        // read on a ZipInputStream returns -1 at the end of the current entry, so
                        // this loop copies exactly one entry in 1 KB chunks.
                        while (zipStream.read(bytes).also { length -> readLength = length } != -1) {
                            it.write(bytes, 0, readLength)
                            it.flush()
                        }
                    }
                }
                zipEntry = zipStream.nextEntry
            }
            Pair(true, "")
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false, "H5FileZipWriter:: ${e.message}")
        } finally {
            try {
                zipStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
