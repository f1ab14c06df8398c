/*
 * Holds the token server's JSON reply. The field names match the JSON keys, and @Keep stops code
 * shrinking from renaming them, so Gson can still map them.
 */
package com.ralnevan.core.reporter.upload.token

import androidx.annotation.Keep

@Keep
class TokenResult {
    var status_code: String? = null

    var access_key_id: String? = null

    var access_key_secret: String? = null

    var access_token: String? = null

    /**
     * Epoch seconds; it stays 0 when the key is absent, and checkValid treats 0 as expired.
     */
    var expiration: Long = 0

    override fun toString(): String {
        return "Token(keyId=" + access_key_id + ", secret=" + access_key_secret + ", token=" + access_token +
                ", expiration=" + expiration + "(" + (expiration - System.currentTimeMillis() / 1000) + "s left))"
    }
}
