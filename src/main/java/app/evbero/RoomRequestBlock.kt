/*
 * Adapts a ResultCall callback for a room request into a (success, data) callback. configure
 * registers a success handler and an error handler. Unlike the other request blocks here, both
 * handlers call the caller's callback directly on whatever thread ResultCall invokes them, with no
 * MainThread hop.
 */
package app.evbero

import app.network.call.HttpResult
import app.network.call.ResultCall
import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.zaldanor.evbero.data.bean.NorviTraRoomBean
import network.ApiErrorHandler

/**
 * Request block for getting room information.
 */
class RoomRequestBlock(
    private val callback: ((success: Boolean, data: NorviTraRoomBean?) -> Unit)?,
) : Function1<ResultCall.Callback<NorviTraRoomBean>, Unit> {

    override fun invoke(p1: ResultCall.Callback<NorviTraRoomBean>) {
        configure(p1)
    }

    fun configure(async: ResultCall.Callback<NorviTraRoomBean>) {

        async.onSuccess(
            RoomSuccessHandler(callback),
        )

        async.onError(
            RoomErrorHandler(callback),
        )
    }

    /**
     * Success handler for room fetching.
     */
    class RoomSuccessHandler(
        private val callback: ((success: Boolean, data: NorviTraRoomBean?) -> Unit)?,
    ) : Function2<Boolean, HttpResult<NorviTraRoomBean>, Unit> {

        override fun invoke(p1: Boolean, p2: HttpResult<NorviTraRoomBean>) {
            postResponse(p1, p2)
        }

        /**
         * On a failed response, a toast shows the response's error text only for code 500100, and
         * only when that text is non-null. In every failure case the callback then gets (false,
         * null).
         */
        fun postResponse(success: Boolean, response: HttpResult<NorviTraRoomBean>) {
            if (success) {
                callback?.invoke(true, response.data)
            } else {
                if (response.code == 500100) {
                    response.error?.let { ToastUtils.makeTextToast(it) }
                }
                callback?.invoke(false, null)
            }
        }
    }

    /**
     * Error handler for room fetching.
     */
    class RoomErrorHandler(
        private val callback: ((success: Boolean, data: NorviTraRoomBean?) -> Unit)?,
    ) : Function1<Throwable, Unit> {

        override fun invoke(p1: Throwable) {
            handleError(p1)
        }

        /**
         * Thrown errors reach the callback as (false, null); the mapped message is not forwarded.
         */
        fun handleError(it: Throwable) {
            ApiResult().setError(
                ApiErrorHandler.getErrorMessage(
                    AppContextHolder.getContext(),
                    it,
                ),
            )
            callback?.invoke(false, null)
        }
    }
}
