package app.util

import app.log.LogProvider
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest

object UrlKeyGenerator {

    private val TAG = UrlKeyGenerator::class.java.simpleName

    /**
     * Get File MD5
     *
     * @param file file
     * @return : MD5 hex string of the file content, or null
     */
    fun getFileMd5(file : File?): String? {
        if (file == null || !file.exists()) return null
        var `is`: FileInputStream? = null

        var messageDigest: MessageDigest? = null

        try {
            messageDigest = MessageDigest.getInstance("MD5")
            `is` = FileInputStream(file)
            val buffer = ByteArray(8192)
            var len: Int
            while (`is`.read(buffer).also { len = it } > 0) {
                messageDigest!!.update(buffer, 0, len)
            }
            val bigInt = BigInteger(1, messageDigest!!.digest())

            return String.format(
                    "%32s", bigInt.toString(16)
            ).replace(
                ' ',
                '0'
            ) // Forces pad with 0 on left for a total of 32 characters.
        } catch (e: Exception) {
            LogProvider.getLogger().error(TAG, "getMd5(File):: " + e.message)
        } finally {
            try {
                `is`?.close()
            } catch (e: IOException) {
                LogProvider.getLogger().error(TAG, "getMd5(File):: " + e.message)
            }

        }
        return null
    }

    /**
     * Return MD5 hex string
     *
     * @param data data
     * @return MD5 hex string, or null
     */
    fun getStringMd5(data: String?): String? {
        var digest: ByteArray? = null
        data ?: return null
        try {
            val md = MessageDigest.getInstance("MD5")
            digest = md.digest(data.toByteArray())

            return bytesToHex(digest)
        } catch (e: Exception) {
            LogProvider.getLogger().error(TAG, "getMd5(String):: " + e + ".message")
        }

        return null
    }

    /**
     * Convert digest bytes to a hex string
     */
    fun bytesToHex(bytes: ByteArray): String {
        val md5str = StringBuilder()
        // Convert bytes to hex
        for (b in bytes) {
            val hexstr = Integer.toHexString(b.toInt() and 0xFF)

            if (hexstr.length == 1) {
                md5str.append("0").append(hexstr)
            } else {
                md5str.append(hexstr)
            }
        }
        return md5str.toString()
    }


}
