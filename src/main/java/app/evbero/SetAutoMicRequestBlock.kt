/*
 * Adapts a ResultCall callback for setting the auto mic into a (success, data, error) callback.
 * configure registers a success handler and an error handler. Each one wraps its outcome in a
 * Function0 post object scheduled through MainThread.runOnMainThread, so the caller's callback
 * runs from that runner. Only failed responses with code 500100 carry an error string to the
 * caller; every other failure, and every thrown error, delivers null.
 */
package app.evbero

import app.network.call.HttpResult
import app.network.call.ResultCall
import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import com.zaldanor.evbero.data.bean.NorviTraSetAutoMicBean
import network.ApiErrorHandler
import taskqueue.MainThread

/**
 * Request block for setting the auto mic.
 */
class SetAutoMicRequestBlock(
    private val callback: ((success: Boolean, data: NorviTraSetAutoMicBean?, error: String?) -> Unit)?,
) : Function1<ResultCall.Callback<NorviTraSetAutoMicBean>, Unit> {

    /**
     * Captures the success flag and the response, so the choice of arguments is made when the
     * runner invokes it, not when the handler fires.
     */
    class SetAutoMicResultPost(
        private val success: Boolean,
        private val callback: ((success: Boolean, data: NorviTraSetAutoMicBean?, error: String?) -> Unit)?,
        private val response: HttpResult<NorviTraSetAutoMicBean>,
    ) : Function0<Unit> {
        override fun invoke() {
            postResult()
        }

        fun postResult() {
            if (success) {
                callback?.invoke(true, response.data, null)
            } else {
                // For example, code 500100 with error "busy" gives (false, null, "busy"). Any
                // other code gives (false, null, null), even when the response has error text.
                callback?.invoke(
                    false,
                    null,
                    if (response.code == 500100) {
                        response.error
                    } else {
                        null
                    },
                )
            }
        }
    }

    class SetAutoMicErrorPost(
        private val callback: ((success: Boolean, data: NorviTraSetAutoMicBean?, error: String?) -> Unit)?,
    ) : Function0<Unit> {
        override fun invoke() {
            postError()
        }

        /**
         * No HttpResult exists for a thrown error, so the data and error arguments are null.
         */
        fun postError() {
            callback?.invoke(false, null, null)
        }
    }

    override fun invoke(p1: ResultCall.Callback<NorviTraSetAutoMicBean>) {
        configure(p1)
    }

    fun configure(async: ResultCall.Callback<NorviTraSetAutoMicBean>) {

        async.onSuccess(
            SetAutoMicSuccessHandler(callback),
        )

        async.onError(
            SetAutoMicErrorHandler(callback),
        )
    }

    /**
     * Success handler for setting the auto mic.
     */
    class SetAutoMicSuccessHandler(
        private val callback: ((success: Boolean, data: NorviTraSetAutoMicBean?, error: String?) -> Unit)?,
    ) : Function2<Boolean, HttpResult<NorviTraSetAutoMicBean>, Unit> {

        override fun invoke(p1: Boolean, p2: HttpResult<NorviTraSetAutoMicBean>) {
            postResponse(p1, p2)
        }

        fun postResponse(success: Boolean, response: HttpResult<NorviTraSetAutoMicBean>) {
            MainThread.runOnMainThread(
                SetAutoMicResultPost(success, callback, response),
            )
        }
    }

    /**
     * Error handler for setting the auto mic.
     */
    class SetAutoMicErrorHandler(
        private val callback: ((success: Boolean, data: NorviTraSetAutoMicBean?, error: String?) -> Unit)?,
    ) : Function1<Throwable, Unit> {

        override fun invoke(p1: Throwable) {
            handleError(p1)
        }

        /**
         * The mapped message is not passed on; the callback sees only (false, null, null).
         */
        fun handleError(it: Throwable) {
            ApiResult().setError(
                ApiErrorHandler.getErrorMessage(
                    AppContextHolder.getContext(),
                    it,
                ),
            )
            MainThread.runOnMainThread(
                SetAutoMicErrorPost(callback),
            )
        }
    }
}
