/*
 * Wraps four native byte transforms as string functions, each taking an int key. The track pair
 * converts UTF-8 text to bytes and back, and lets any failure propagate. The fk pair catches every
 * exception, prints it and returns an empty string. fkDecode reads its input as hex digits rather
 * than as UTF-8 text.
 */
package com.norbemex.rs.codec

import androidx.annotation.Keep
import java.nio.charset.Charset

@Keep
class AESCipher {

    private val TAG = AESCipher::class.java.simpleName

    fun trackEncode(source: String, key: Int): String {
        return String(nTrackEncode(source.toByteArray(Charset.forName("utf-8")), key), Charset.forName("utf-8"))
    }

    fun trackDecode(source: String, key: Int): String {
        return String(nTrackDecode(source.toByteArray(Charset.forName("utf-8")), key), Charset.forName("utf-8"))
    }

    fun fkEncode(source: String, key: Int): String {
        return try {
            String(nFkEncode(source.toByteArray(Charset.forName("utf-8")), key), Charset.forName("utf-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun fkDecode(source: String, key: Int): String {
        // Odd-length input throws at source[it + 1], so the result is "". Parsing through UByte
        // lets "ff" become -1 instead of failing. For example, "0aff" gives the bytes 10 and -1.
        return try {
            // The source is read as pairs of hex digits, one byte per pair
            val data = source.indices.step(2).map {
                "${source[it]}${source[it + 1]}".toUByte(16).toByte()
            }.toByteArray()
            String(nFkDecode(data, key), Charset.forName("utf-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * These bodies come from native code through JNI; each call passes the caller's key on
     * unchanged.
     */
    private external fun nTrackEncode(encode: ByteArray, key: Int): ByteArray
    private external fun nTrackDecode(encode: ByteArray, key: Int): ByteArray
    private external fun nFkEncode(encode: ByteArray, key: Int): ByteArray
    private external fun nFkDecode(encode: ByteArray, key: Int): ByteArray

    companion object {
        const val MODE_ECB = 0
        const val MODE_CBC = 1
        const val MODE_OFB_128 = 2
        const val MODE_CFB_1 = 3
        const val MODE_CFB_8 = 4
        const val MODE_CFB_128 = 5
    }
}
