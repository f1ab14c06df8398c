/*
 * Connects the ncipher native library and RiskSdk.client for request handling. addBuffer has
 * native code fill a byte buffer from a URL and body. getToken reads a token natively from such a
 * buffer, or falls back to a hex MD5 of the current time when none is given. generateSignNew signs
 * the request path plus selected headers through the client, yielding "" when no client is set.
 */
package com.obrovan.rs.nsi

import androidx.annotation.Keep
import okhttp3.Request
import risk.RiskSdk
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest

@Keep
object Nsi0 {
    init {
        System.loadLibrary("ncipher")
    }

    private external fun get(type: Int, secret: ByteArray, verifyBuffer: ByteArray, complete: Int): ByteArray

    private external fun feed(verifyBuffer: ByteArray, url: ByteArray, data: ByteArray)

    @JvmStatic
    fun upBufferShifted(key: String) {
        RiskSdk.client?.setBuffer(key)
    }

    /**
     * Keys are request header names and values are the parameter names sent for signing, so the
     * "Authorization" header becomes "LoginToken".
     */
    private val bufferMappingNew = mapOf(
        "Apikey" to "Apikey",
        "Codetag" to "Codetag",
        "Deviceid" to "DeviceId",
        "Authorization" to "LoginToken",
        "MlKeyExt" to "MlKeyExt",
        "Noncestr" to "Noncestr",
        "Timestamp" to "Timestamp",
        "Language" to "Language"
    )

    fun addBuffer(buffer: ByteBuffer?, url: String?, data: String?): ByteBuffer? {
        // A null buffer is replaced by a new 1024-byte heap buffer, whose backing array native
        // code then writes into; null url or data become empty byte arrays.
        val target = buffer ?: ByteBuffer.allocate(1024)
        feed(
            target.array(),
            (url ?: "").toByteArray(Charset.forName("utf-8")),
            (data ?: "").toByteArray(Charset.forName("utf-8"))
        )
        return target
    }

    @Throws(IOException::class)
    fun generateSignNew(request: Request): String {
        val path = request.url.encodedPath
        val headers = request.headers
        // ApiPath comes first, then each mapped header, with an empty string for any header the
        // request lacks.
        val param = mapOf("ApiPath" to path) + bufferMappingNew.map { it.value to (headers[it.key] ?: "") }
        return RiskSdk.client?.sign(param) ?: ""
    }

    @Throws(IOException::class)
    fun getToken(mode: Int, secret: ByteArray, verifyBuffer: ByteBuffer?, complete: Boolean): String {
        return if (verifyBuffer == null) {
            val md5 = MessageDigest.getInstance("MD5")
            md5.update(System.currentTimeMillis().toString().toByteArray())
            // MD5 yields 16 bytes, so this is always 32 lowercase hex characters.
            md5.digest().joinToString(separator = "") { "%02x".format(it) }
        } else {
            String(get(mode, secret, verifyBuffer.array(), if (complete) 1 else 0), Charset.forName("utf-8"))
        }
    }
}
