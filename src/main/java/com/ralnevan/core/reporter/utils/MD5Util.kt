/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, used to sign token requests.
 */
package com.ralnevan.core.reporter.utils

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MD5Util {

    fun stringToMD5(plainText: String): String {
        val secretBytes: ByteArray
        try {
            val md = MessageDigest.getInstance("md5")
            // Kotlin's toByteArray encodes as UTF-8, so the digest does not depend on the platform
            // charset.
            secretBytes = md.digest(plainText.toByteArray())
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("没有这个md5算法！")
        }
        // BigInteger drops leading zero bytes, so the hex is left-padded with zeros; a
        // 30-character result gets two.
        var md5code = BigInteger(1, secretBytes).toString(16)
        val count = 32 - md5code.length
        for (i in 0 until count) {
            md5code = "0$md5code"
        }
        return md5code
    }
}
