/*
 * Adapts a nullable (Boolean, NorviTraRoomBean?, String?) callback to a ResultCall callback.
 * Unlike BoolAsync, BooleanStringAsync and MemberAsync, neither handler posts through MainThread.
 * Instead, onResult is called directly on the thread that invokes the handler. Unlike MemberAsync,
 * a failed response still carries its data to the caller.
 */
package app.evbero

import app.network.call.HttpResult
import app.network.call.ResultCall
import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import com.zaldanor.evbero.data.bean.NorviTraRoomBean
import network.ApiErrorHandler

class RoomAsync(
    private val onResult: ((
        Boolean,
        NorviTraRoomBean?, //回调model
        String?, //错误提示
    ) -> Unit)?

) : Function1<ResultCall.Callback<NorviTraRoomBean>, Unit> {

    override fun invoke(callback: ResultCall.Callback<NorviTraRoomBean>) {

        callback.onSuccess(
            RoomSuccessHandler(
                onResult = onResult,
            )
        )
        callback.onError(
            RoomErrorHandler(
                onResult = onResult,
            )
        )
    }

    private class RoomSuccessHandler(
        private val onResult: ((
            Boolean,
            NorviTraRoomBean?, //回调model
            String?, //错误提示
        ) -> Unit)?,
    ) : Function2<Boolean, HttpResult<NorviTraRoomBean>, Unit> {

        override fun invoke(success: Boolean, response: HttpResult<NorviTraRoomBean>) {

            if (success) {
                onResult?.invoke(true, response.data,null)
            } else {
                // The data is passed even on failure, and three codes surface the message: for
                // example, code 10011 with error text passes that text, while code 400 passes
                // null.
                onResult?.invoke(
                    false,
                    response.data,
                    if (response.code == 500100
                        || response.code == 10011
                        || response.code == 10005) response.error else null
                )
            }
        }
    }

    private class RoomErrorHandler(
        private val onResult: ((
            Boolean,
            NorviTraRoomBean?,
            String?, //错误提示
        ) -> Unit)?,
    ) : Function1<Throwable, Unit> {

        override fun invoke(throwable: Throwable) {

            val result = ApiResult()
            result.setError(
                ApiErrorHandler.getErrorMessage(
                    AppContextHolder.getContext(),
                    throwable
                )
            )


            // This is the only error handler in this set that passes result.error to the caller,
            // after setting it from ApiErrorHandler.getErrorMessage, so a thrown error can reach
            // the caller as text.
            onResult?.invoke(false,null,result.error)
        }
    }
}
