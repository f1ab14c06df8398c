/*
 * Unpacks a zip stream into one flat directory and reports the outcome as a pair of success flag
 * and error message. Entries are read one after another from a single ZipInputStream, and each
 * regular entry is copied into a file named after its last path segment. Directory entries are
 * skipped, so any nesting in the archive is lost. Any exception ends the run with false, and files
 * already written stay on disk.
 */
package app.file

import app.gift.GiftDownloadTracker
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object FileZipWriter {

    val TAG = "FileZipWriter"
    /**
     * 1.将 inputStream 按zip格式解压
     * 2.写入到指定路径（目录），目录不存在时自动创建
     * @param inputStream zip输入流
     * @param folderPath zip解压出来的文件路径
     */
    fun writeZipToFile(inputStream: InputStream?, folderPath: String?): Pair<Boolean, String> {
        GiftDownloadTracker.logger.e(TAG, "writeZipToFile :: inputStream = $inputStream, folderName = $folderPath")
        // A null input fails at once without touching the file system.
        if (null == inputStream || null == folderPath) return Pair(false, "FileZipWriter:: inputStream or folderPath is null")
        val zis: ZipInputStream
        zis = try {
            ZipInputStream(inputStream)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return Pair(false, "FileZipWriter:: ${e.message}")
        }

        try {
            var zipEntry: ZipEntry?
            while (zis.nextEntry.also { zipEntry = it } != null) {
                var szName: String? = zipEntry?.name
                val folder = File(folderPath)
                GiftDownloadTracker.logger.e(TAG, "writeToFile :: folderPath = $folderPath, folder exists = ${folder.exists()}, szName = $szName")
                // The target directory, with its parents, is created on the first entry and
                // checked again for each later entry.
                if (!folder.exists()) {
                    folder.mkdirs()
                }

                //遇到文件夹则跳过
                if (zipEntry?.isDirectory == true) {
                    GiftDownloadTracker.logger.e(TAG, "writeToFile :: zipEntry is directory!")
                    continue
                }
                // 获取文件名,zip文件中可能包含路径的信息,仅获取文件名称
                val pos = szName?.lastIndexOf("/") ?: -1
                if (pos > -1)  szName = szName?.substring(pos + 1)

                val path = folderPath + File.separator + szName
                val file = File(path)
                GiftDownloadTracker.logger.e(TAG, "writeToFile :: path = $path, file exists = ${file.exists()}")
                //文件路径的安全校验
                val canonicalPath = file.getCanonicalPath()
                // An entry whose canonical path does not begin with folderPath stops the whole
                // extraction with false, and entries written before it are kept.
                if (!canonicalPath.startsWith(folderPath)) {
                    return Pair(false,"FileZipWriter:: $canonicalPath is outside of $folderPath")
                }
                if (!file.exists()) {
                    file.createNewFile()
                }
                // Opening the stream truncates any existing file, so a repeated extraction
                // replaces the old contents.
                val fos = FileOutputStream(file)
                try {
                    val buffer = ByteArray(1024)
                    var length: Int
                    // read returns -1 at the end of the current entry only, so each file gets
                    // exactly its own entry's bytes.
                    while (zis.read(buffer).also { length = it } != -1) {
                        fos.write(buffer, 0, length)
                        fos.flush()
                    }
                } finally {
                    try {
                        fos.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }catch (e: java.lang.Exception) {
            e.printStackTrace()
            return Pair(false, "FileZipWriter:: ${e.message}")
        } finally {
            // Closing the ZipInputStream also closes the caller's inputStream, on success and on
            // failure alike.
            try {
                zis.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Success carries an empty message.
        return Pair(true, "")
    }
}
