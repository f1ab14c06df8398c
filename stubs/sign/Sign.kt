// Stand-in for the pay SDK's request signer (sign.Sign): an MD5 hex digest of the payload; the SDK's own secret is not known here, and the backend stand-in does not check BASE-SIGN.
package sign

import java.security.MessageDigest

object Sign {
    @JvmStatic
    fun md5Sign(payload: String?): String? {
        if (payload == null) return null
        return MessageDigest.getInstance("MD5").digest(payload.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
