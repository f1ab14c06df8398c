/*
 * Reports any thrown request error as (false, 0, null). The error's message is resolved through
 * ApiErrorHandler with the app context.
 */
package live

import com.core.common.api.ApiResult
import com.core.common.bean.live.VideoRoom
import com.core.common.utils.AppContextHolder
import network.ApiErrorHandler

internal class ErrorCodeHandler(private val callback: ((Boolean, Int?, VideoRoom?) -> Unit)?) {

    fun onError(error: Throwable) {
        val apiResult = ApiResult()
        apiResult.setError(ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), error))
        callback?.invoke(false, 0, null)
    }
}
