package com.obrovan.rs.codec

import androidx.annotation.Keep
import app.crypto.StringCodec
import java.nio.charset.Charset

/**
 * RSA encode&decode.
 * OAEP Optimal Asymmetric Encryption Padding
 * PKCS is the Public-Key Cryptography Standards
 */
@Keep
class RSACipher constructor(private val keyType: Int, private val padding: Int = RSA_NO_PADDING) : StringCodec() {
    /**
     * The padding values are the plain integers passed to native code, so they must not be
     * renumbered.
     */
    companion object {
        /**
         * use public key.
         */
        const val KEY_PUB = 0

        /**
         * use private key.
         */
        const val KEY_PRI = 1

        /**
         * No padding.
         */
        const val RSA_NO_PADDING = 3

        /**
         * PKCS#1 v1.5 padding.
         */
        const val RSA_PKCS1_PADDING = 1

        /**
         * PKCS#1 OAEP padding.
         */
        const val RSA_PKCS1_OAEP_PADDING = 4
    }

    /**
     * Both directions pass keyType and padding unchanged to native code. Input and output are
     * UTF-8 strings, and there is no catch, so failures reach the caller.
     */
    override fun decode(source: String): String {
        val array = source.toByteArray(Charset.forName("utf-8"))
        return String(nDecode(array, keyType, padding), Charset.forName("utf-8"))
    }

    override fun encode(source: String): String {
        val array = source.toByteArray(Charset.forName("utf-8"))
        return String(nEncode(array, keyType, padding), Charset.forName("utf-8"))
    }

    private external fun nDecode(data: ByteArray, keyType: Int, padding: Int): ByteArray

    private external fun nEncode(data: ByteArray, keyType: Int, padding: Int): ByteArray
}
