package callback

/**
 * Told by the IM client when the long link's auth was refused, so the caller can fetch a new IM
 * config and token.
 */
interface MarsCallback {
    fun onAuthFail()
}
