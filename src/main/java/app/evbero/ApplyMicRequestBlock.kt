/*
 * Adapts a ResultCall callback for an apply-mic request into a single (success, data) callback.
 * configure registers a success handler and an error handler on the ResultCall.Callback. Each
 * handler wraps its outcome in a small Function0 post object and hands it to
 * MainThread.runOnMainThread, so the caller's callback is invoked by that runner rather than
 * directly inside the handler. The caller's callback is nullable, and every path skips it when it
 * is null.
 */
package app.evbero

import app.network.call.HttpResult
import app.network.call.ResultCall
import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import com.zaldanor.evbero.data.bean.NorviTraApplyMicBean
import network.ApiErrorHandler
import taskqueue.MainThread

/**
 * Request block for applying to the mic.
 */
class ApplyMicRequestBlock(
    private val callback: ((success: Boolean, data: NorviTraApplyMicBean?) -> Unit)?,
) : Function1<ResultCall.Callback<NorviTraApplyMicBean>, Unit> {

    /**
     * Deferred delivery of a finished request. On success it passes response.data; otherwise it
     * reports false with null data, whatever the response holds.
     */
    class ApplyMicResultPost(
        private val success: Boolean,
        private val callback: ((success: Boolean, data: NorviTraApplyMicBean?) -> Unit)?,
        private val response: HttpResult<NorviTraApplyMicBean>,
    ) : Function0<Unit> {
        override fun invoke() {
            postResult()
        }

        fun postResult() {
            if (success) {
                callback?.invoke(true, response.data)
            } else {
                callback?.invoke(false, null)
            }
        }
    }

    /**
     * Deferred delivery for a thrown error. It carries no details, so the caller sees only (false,
     * null).
     */
    class ApplyMicErrorPost(
        private val callback: ((success: Boolean, data: NorviTraApplyMicBean?) -> Unit)?,
    ) : Function0<Unit> {
        override fun invoke() {
            postError()
        }

        fun postError() {
            callback?.invoke(false, null)
        }
    }

    override fun invoke(p1: ResultCall.Callback<NorviTraApplyMicBean>) {
        configure(p1)
    }

    /**
     * Registers both outcomes on the same callback object. The success handler receives the
     * success flag and the HttpResult, and the error handler receives the Throwable.
     */
    fun configure(async: ResultCall.Callback<NorviTraApplyMicBean>) {

        async.onSuccess(
            ApplyMicSuccessHandler(callback),
        )

        async.onError(
            ApplyMicErrorHandler(callback),
        )
    }

    /**
     * Success handler for applying to the mic.
     */
    class ApplyMicSuccessHandler(
        private val callback: ((success: Boolean, data: NorviTraApplyMicBean?) -> Unit)?,
    ) : Function2<Boolean, HttpResult<NorviTraApplyMicBean>, Unit> {

        override fun invoke(p1: Boolean, p2: HttpResult<NorviTraApplyMicBean>) {
            postResponse(p1, p2)
        }

        fun postResponse(success: Boolean, response: HttpResult<NorviTraApplyMicBean>) {
            MainThread.runOnMainThread(
                ApplyMicResultPost(success, callback, response),
            )
        }
    }

    /**
     * Error handler for applying to the mic.
     */
    class ApplyMicErrorHandler(
        private val callback: ((success: Boolean, data: NorviTraApplyMicBean?) -> Unit)?,
    ) : Function1<Throwable, Unit> {

        override fun invoke(p1: Throwable) {
            handleError(p1)
        }

        /**
         * The message derived from the Throwable is not passed on, so the caller's callback gets
         * only false and null.
         */
        fun handleError(it: Throwable) {
            ApiResult().setError(
                ApiErrorHandler.getErrorMessage(
                    AppContextHolder.getContext(),
                    it,
                ),
            )
            MainThread.runOnMainThread(
                ApplyMicErrorPost(callback),
            )
        }
    }
}
