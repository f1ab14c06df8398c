/*
 * Turns a VideoRoom request's outcome into a callback taking a success flag, a code and a payload.
 * Both handlers call it directly, without posting to the main thread.
 */
package live

import app.network.call.HttpResult
import app.network.call.ResultCall
import com.core.common.bean.live.VideoRoom

internal class CodeAsync(private val callback: ((Boolean, Int?, Any?) -> Unit)?) {

    fun configure(builder: ResultCall.Callback<VideoRoom>) {
        builder.onSuccess(CodeResponseHandler(callback)::onCodeResponse)
        builder.onError(CodeFailureHandler(callback)::onError)
    }

    private class CodeResponseHandler(private val callback: ((Boolean, Int?, Any?) -> Unit)?) {

        /**
         * On failure the server code is kept but the payload is dropped to null.
         */
        fun onCodeResponse(success: Boolean, data: HttpResult<VideoRoom>) {
            if (success) {
                callback?.invoke(true, data.code, data.data)
            } else {
                callback?.invoke(false, data.code, null)
            }
        }
    }

    private class CodeFailureHandler(private val callback: ((Boolean, Int?, Any?) -> Unit)?) {

        /**
         * A thrown error carries no server code, so 0 is reported and the throwable itself is not
         * passed on.
         */
        fun onError(error: Throwable) {
            callback?.invoke(false, 0, null)
        }
    }
}
