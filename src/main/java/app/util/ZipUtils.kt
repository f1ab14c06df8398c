/*
 * Writes files and whole directory trees into a zip archive. zipFiles opens one ZipOutputStream on
 * the target path. For each source it calls addToZip with the source's parent directory and bare
 * name, so entry names are relative to that parent. addToZip recurses through directories: it
 * copies each file into its own entry and adds a separator-terminated entry only for empty
 * directories. Read errors are printed and rethrown, and the stream is closed when zipFiles
 * finishes or fails.
 */
package app.util

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtils {
    @Throws(Exception::class)
    fun addToZip(parent: String, path: String, zos: ZipOutputStream?) {
        if (zos == null) return
        // parent must end with a separator because it is joined by plain concatenation; path alone
        // becomes the entry name.
        val file = File(parent + path)
        if (file.isFile) {
            var fis: FileInputStream? = null // 读取文件
            var zipEntry: ZipEntry? = null
            try {
                zipEntry = ZipEntry(path)
                fis = FileInputStream(file)
                zos.putNextEntry(zipEntry)
                val bufs = ByteArray(1024)
                // The file is copied in 1 KB chunks until read returns -1.
                while (true) {
                    var read = fis.read(bufs)
                    if (read != -1) {
                        zos.write(bufs, 0, read)
                    } else {
                        break
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                throw e
            } finally {
                try {
                    // The entry is closed even after a read failure; the failed entry may be
                    // truncated.
                    zos.closeEntry()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    fis?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // list returns null for a path that is neither a file nor a readable directory, and
            // such paths are skipped without error.
            val children = file.list() ?: return  //为空结束递归
            if (children.isEmpty()) {
                zos.putNextEntry(ZipEntry(path + File.separator))
                zos.closeEntry()
            }
            for (child in children) {
                // Each child keeps the same parent, so the nested entry names grow from the
                // top-level name.
                addToZip(parent, path + File.separator + child, zos)
            }
        }
    }

    /**
     * 将文件或文件夹压缩成zip
     *
     * @param srcFilePaths 需要压缩的源文件/文件夹
     * @param zipFilePath  压缩后的zip文件路径
     */
    @Throws(Exception::class)
    fun zipFiles(srcFilePaths: List<String>, zipFilePath: String): Boolean {
        try {
            // use closes the stream, which finishes the archive, even when addToZip rethrows.
            ZipOutputStream(FileOutputStream(zipFilePath)).use { zos ->
                for (srcFilePath in srcFilePaths) {
                    val file = File(srcFilePath)
                    // For a single source, its parent directory is stripped, so the archive's
                    // top-level entry is the source's own name.
                    val parent = file.absoluteFile.parent + File.separator
                    val path = file.name
                    addToZip(parent, path, zos)
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
