/*
 * Decrypts the configured signature with CryptoUtils.aesDecrypt, turns the resulting hex text into
 * unsigned byte values and hands them to native checks. getSigType returns -1 when no signature is
 * configured. verifySig returns -100 when the signature is missing or cannot be decoded.
 */
package com.obrovan.rs.nsi

import androidx.annotation.Keep
import risk.RiskSdk
import app.crypto.CryptoUtils

@Keep
object Nsi1 {
    init {
        System.loadLibrary("ncipher")
    }

    @JvmStatic
    fun getSigType(): Int {
        return if (RiskSdk.config.signInfo.signature == null) -1 else nGetSigType(
            hexStringToIntArray(RiskSdk.config.signInfo.signature)
        )
    }

    private external fun nGetSigType(sig: IntArray?): Int

    private fun hexStringToIntArray(hexString: String?): IntArray? {
        return hexString?.let { sig ->
            try {
                // Each hex pair becomes one value from 0 to 255, so "ff" gives 255 after masking.
                CryptoUtils.aesDecrypt(sig).trim().chunked(2).map { it.toInt(16).toByte() }
                    .toByteArray().map { it.toInt() and 0xff }.toIntArray()
            } catch (exp: Exception) {
                exp.printStackTrace()
                "onSpamDetected  type =" + exp.message
                null
            }
        }
    }

    private external fun nVerifySig(sig: IntArray): Int

    @JvmStatic
    fun verifySig(): Int {
        val code = hexStringToIntArray(RiskSdk.config.signInfo.signature)
        return code?.let { nVerifySig(it) } ?: -100
    }
}
