/*
 * Wraps four native routines bound through JNI that turn byte arrays into byte arrays, and
 * converts strings to and from bytes around them. fkDecode reads its input as hex pairs before
 * calling native code, while the other three pass the input's UTF-8 bytes. Every native result is
 * read back as UTF-8 text. Only the fk pair catches exceptions, logging them and returning an
 * empty string; trackEncode and trackDecode let failures reach the caller.
 */
package com.obrovan.rs.codec

import androidx.annotation.Keep
import risk.RiskConstants
import java.nio.charset.Charset

/**
 * AES encode&decode
 * Provide encryption and decryption functions for key logic.
 * Please note that this type cannot be renamed,
 * because its native methods are bound to it through JNI.
 */
@Keep
class AESCipher {
    companion object {
        const val MODE_ECB = 0
        const val MODE_CBC = 1
        const val MODE_OFB_128 = 2
        const val MODE_CFB_1 = 3
        const val MODE_CFB_8 = 4
        const val MODE_CFB_128 = 5
    }

    private val TAG = AESCipher::class.java.simpleName

    fun fkDecode(source: String, key: Int): String {
        return try {
            // Each pair of characters is parsed as one hex byte: "0aff" gives 0x0A then 0xFF.
            // Parsing through toUByte lets values above 7F fit before narrowing to Byte. An odd
            // length makes source[it + 1] throw, which the catch turns into "".
            val array = (source.indices step 2).map { ("" + source[it] + source[it + 1]).toUByte(16).toByte() }.toByteArray()
            String(nFkDecode(array, key), Charset.forName("utf-8"))
        } catch (exp: Exception) {
            RiskConstants.logger.log(TAG, "fkDecode :: exp = ${exp.message}")
            exp.printStackTrace()
            ""
        }
    }

    fun fkEncode(source: String, key: Int): String {
        return try {
            val array = source.toByteArray(Charset.forName("utf-8"))
            String(nFkEncode(array, key), Charset.forName("utf-8"))
        } catch (exp: Exception) {
            RiskConstants.logger.log(TAG, "fkEncode :: exp = ${exp.message}")
            exp.printStackTrace()
            ""
        }
    }

    fun trackEncode(source: String, key: Int): String {
        val array = source.toByteArray(Charset.forName("utf-8"))
        return String(nTrackEncode(array, key), Charset.forName("utf-8"))
    }

    fun trackDecode(source: String, key: Int): String {
        val array = source.toByteArray(Charset.forName("utf-8"))
        return String(nTrackDecode(array, key), Charset.forName("utf-8"))
    }

    private external fun nFkDecode(data: ByteArray, key: Int): ByteArray

    private external fun nFkEncode(data: ByteArray, key: Int): ByteArray

    private external fun nTrackDecode(data: ByteArray, key: Int): ByteArray

    private external fun nTrackEncode(data: ByteArray, key: Int): ByteArray
}
