/*
 * Encodes and decodes strings through native RSA calls, converting UTF-8 text to bytes and back.
 * The key type and padding fixed at construction are passed on every call.
 */
package com.norbemex.rs.codec

import androidx.annotation.Keep
import app.crypto.StringCodec as BaseCipher
import java.nio.charset.Charset

@Keep
class RSACipher(private val keyType: Int, private val padding: Int = RSA_NO_PADDING) : BaseCipher() {

    override fun encode(source: String) = String(
        nEncode(source.toByteArray(Charset.forName("utf-8")), keyType, padding),
        Charset.forName("utf-8")
    )

    override fun decode(source: String) = String(
        nDecode(source.toByteArray(Charset.forName("utf-8")), keyType, padding),
        Charset.forName("utf-8")
    )

    private external fun nEncode(encode: ByteArray, keyType: Int, mode: Int): ByteArray
    private external fun nDecode(encode: ByteArray, keyType: Int, mode: Int): ByteArray

    companion object {
        const val KEY_PUB = 0
        const val KEY_PRI = 1
        const val RSA_NO_PADDING = 3
        const val RSA_PKCS1_PADDING = 1
        const val RSA_PKCS1_OAEP_PADDING = 4
    }
}
