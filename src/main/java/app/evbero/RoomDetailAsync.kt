/*
 * Adapts a nullable (Boolean, NorviTraRoomBean?) callback to a ResultCall callback, and each
 * handler calls onResult directly instead of posting to MainThread. A successful response passes
 * its data, and every failure reports false with a null bean.
 */
package app.evbero

import app.network.call.HttpResult
import app.network.call.ResultCall
import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.zaldanor.evbero.data.bean.NorviTraRoomBean
import network.ApiErrorHandler

class RoomDetailAsync(
    private val onResult: ((Boolean, NorviTraRoomBean?) -> Unit)?
) : Function1<ResultCall.Callback<NorviTraRoomBean>, Unit> {

    override fun invoke(callback: ResultCall.Callback<NorviTraRoomBean>) {
        callback.onSuccess(RoomDetailSuccessHandler(onResult))
        callback.onError(RoomDetailErrorHandler(onResult))
    }

    private class RoomDetailSuccessHandler(
        private val onResult: ((Boolean, NorviTraRoomBean?) -> Unit)?,
    ) : Function2<Boolean, HttpResult<NorviTraRoomBean>, Unit> {

        override fun invoke(success: Boolean, response: HttpResult<NorviTraRoomBean>) {

            if (success) {
                onResult?.invoke(true, response.data)
            } else {
                // For code 500100 with a non-null error, the text is shown via
                // ToastUtils.makeTextToast before reporting, on whatever thread called the
                // handler; other codes report false silently.
                if (response.code == 500100) {
                    response.error?.let {
                        ToastUtils.makeTextToast(it)
                    }
                }
                onResult?.invoke(false, null)
            }

        }
    }

    private class RoomDetailErrorHandler(
        private val onResult: ((Boolean, NorviTraRoomBean?) -> Unit)?,
    ) : Function1<Throwable, Unit> {

        override fun invoke(throwable: Throwable) {

            val result = ApiResult()
            result.setError(
                ApiErrorHandler.getErrorMessage(
                    AppContextHolder.getContext(),
                    throwable
                )
            )
            // A thrown error shows no toast and passes no message, so the caller only sees (false,
            // null).
            onResult?.invoke(false,null)
        }
    }
}
