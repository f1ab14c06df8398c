/*
 * Reports a request failure at once, on the calling thread, as false plus the message that
 * ApiErrorHandler.getErrorMessage builds from the throwable; a null callback is skipped.
 */
package app.evbero

import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import network.ApiErrorHandler

class SimpleErrorHandler(
    private val callback: ((Boolean, String?) -> Unit)?
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        ApiResult().apply {
            this.error = ApiErrorHandler.getErrorMessage(
                AppContextHolder.getContext(),
                error
            )
        }.also {
            callback?.invoke(false, it.error)
        }
    }
}
