// Stands in for the native (JNI) IM key derivation of the IM client library.
package com.obrovan.base.miim.utils

import java.security.MessageDigest

/**
 * Derives the session's message key from the session key, the app key and the user id; the same
 * three inputs always give the same key.
 */
object IMNativeUtils {
    fun getIMKey(sessionKey: String, appkeyId: String, uid: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest("$sessionKey|$appkeyId|$uid".toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
