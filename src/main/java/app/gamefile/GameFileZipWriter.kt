/*
 * Unpacks a zip stream into a target folder and reports the result as a Pair of a success flag and
 * a message, which is empty on success. writeToFile reads the entries in order. For each one it
 * builds a target from folderName plus the entry name, canonicalizes it and checks it with
 * isInside before creating directories or writing bytes. The first entry that lands outside the
 * folder stops extraction and returns false, and files already written stay in place. The finally
 * block closes the zip stream whether the loop ends by success, refusal or exception.
 */
package app.gamefile

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import app.log.Logger

object GameFileZipWriter {

    // Extracts the zip stream into folderName, refusing entries that resolve outside of it
    fun writeToFile(inputStream: InputStream?, folderName: String?): Pair<Boolean, String> {
        Logger.e("GameFileZipWriter", "writeToFile :: inputStream = $inputStream, folderName = $folderName")
        // A null argument returns a failure pair before any stream is wrapped.
        if (inputStream == null || folderName == null) {
            return Pair(false, "GameFileZipWriter:: inputStream or folderPath is null")
        }
        var zipInputStream: ZipInputStream? = null
        return try {
            zipInputStream = ZipInputStream(inputStream)
            var entry: ZipEntry?
            while (zipInputStream.nextEntry.also { entry = it } != null) {
                var fileName = entry?.name ?: ""
                if (entry?.isDirectory == true) {
                    // Directory entry names end with one trailing character that is dropped, so
                    // "maps/" becomes "maps".
                    fileName = fileName.substring(0, fileName.length - 1)
                    val file = File(folderName + File.separator + fileName)
                    // canonicalPath resolves ".." segments, so "../x" under "/data/game" becomes
                    // "/data/x" and fails the check below.
                    val path: String = file.canonicalPath
                    if (!isInside(path, folderName)) {
                        return Pair(false, "GameFileZipWriter:: $path is outside of $folderName")
                    }
                    file.mkdirs()
                } else {
                    val fileOutput = File(folderName + File.separator + fileName)
                    val pathFile: String = fileOutput.canonicalPath

                    if (!isInside(pathFile, folderName)) {
                        return Pair(false, "GameFileZipWriter:: $pathFile is outside of $folderName")
                    }

                    fileOutput.parentFile?.mkdirs()
                    fileOutput.createNewFile()
                    //add file
                    FileOutputStream(fileOutput).use { fileOutputStream ->
                        var count: Int
                        val buffer = ByteArray(1024)
                        // read returns only the current entry's bytes and -1 at its end, so each
                        // file receives just that entry's content.
                        while (zipInputStream.read(buffer).also { count = it } != -1) {
                            fileOutputStream.write(buffer, 0, count)
                            fileOutputStream.flush()
                        }
                    }
                }
            }
            Pair(true, "")
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false, "FileZipWriter:: ${e.message}")
        } finally {
            try {
                zipInputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    // True when path is the folder itself or lies below it, not a sibling that merely shares its prefix
    private fun isInside(path: String, folder: String): Boolean {
        // With folder "/data/game", the path "/data/games/a" passes startsWith, but the character
        // at index 10 is 's' rather than a separator, so it is rejected.
        if (!path.startsWith(folder)) return false
        return path.length == folder.length || folder.endsWith(File.separator) || path[folder.length] == File.separatorChar
    }
}
