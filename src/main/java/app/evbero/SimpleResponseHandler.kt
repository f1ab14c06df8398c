package app.evbero

import app.network.call.HttpResult

class SimpleResponseHandler(
    private val callback: ((Boolean, String?) -> Unit)?
) : (Boolean, HttpResult<Void>) -> Unit {

    /**
     * Runs on whatever thread delivers the result; nothing here switches to the main thread.
     */
    override fun invoke(success: Boolean, response: HttpResult<Void>) {
        // The server message is only passed on for these two codes
        when {
            success -> callback?.invoke(true, null)
            // Any other failure code yields a null message.
            response.code == 500100 || response.code == 10010 -> callback?.invoke(false, response.error)
            else -> callback?.invoke(false, null)
        }
    }
}
