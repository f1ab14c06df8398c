/*
 * Adapts a ResultCall callback for a member request into a four-argument callback carrying
 * success, data, code and error. configure attaches a success handler and an error handler. Each
 * one builds a Function0 post object and passes it to MainThread.runOnMainThread, which later runs
 * the caller's callback. A failed response still forwards its data, code and error, while a thrown
 * error forwards only false and nulls.
 */
package app.evbero

import app.network.call.HttpResult
import app.network.call.ResultCall
import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import com.zaldanor.evbero.data.bean.NorviTraMemberBean
import network.ApiErrorHandler
import taskqueue.MainThread

/**
 * Request block for getting member information.
 */
class MemberRequestBlock(
    private val callback: ((success: Boolean, data: NorviTraMemberBean?, code: Int?, error: String?) -> Unit)?,
) : Function1<ResultCall.Callback<NorviTraMemberBean>, Unit> {

    /**
     * Holds the response until the runner invokes it. Success sends the data with a null code and
     * error. Failure sends all three response fields; for example, a response with code 7 and
     * error "denied" yields (false, data, 7, "denied").
     */
    class MemberResultPost(
        private val success: Boolean,
        private val callback: ((success: Boolean, data: NorviTraMemberBean?, code: Int?, error: String?) -> Unit)?,
        private val response: HttpResult<NorviTraMemberBean>,
    ) : Function0<Unit> {
        override fun invoke() {
            postResult()
        }

        fun postResult() {
            if (success) {
                callback?.invoke(true, response.data, null, null)
            } else {
                callback?.invoke(false, response.data, response.code, response.error)
            }
        }
    }

    /**
     * Used only for thrown errors, where no HttpResult exists, so data, code and error are all
     * null.
     */
    class MemberErrorPost(
        private val callback: ((success: Boolean, data: NorviTraMemberBean?, code: Int?, error: String?) -> Unit)?,
    ) : Function0<Unit> {
        override fun invoke() {
            postError()
        }

        fun postError() {
            callback?.invoke(false, null, null, null)
        }
    }

    override fun invoke(p1: ResultCall.Callback<NorviTraMemberBean>) {
        configure(p1)
    }

    fun configure(async: ResultCall.Callback<NorviTraMemberBean>) {

        async.onSuccess(
            MemberSuccessHandler(callback),
        )

        async.onError(
            MemberErrorHandler(callback),
        )
    }

    /**
     * Success handler for getting members.
     */
    class MemberSuccessHandler(
        private val callback: ((success: Boolean, data: NorviTraMemberBean?, code: Int?, error: String?) -> Unit)?,
    ) : Function2<Boolean, HttpResult<NorviTraMemberBean>, Unit> {

        override fun invoke(p1: Boolean, p2: HttpResult<NorviTraMemberBean>) {
            postResponse(p1, p2)
        }

        fun postResponse(success: Boolean, response: HttpResult<NorviTraMemberBean>) {
            MainThread.runOnMainThread(
                MemberResultPost(success, callback, response),
            )
        }
    }

    /**
     * Error handler for getting members.
     */
    class MemberErrorHandler(
        private val callback: ((success: Boolean, data: NorviTraMemberBean?, code: Int?, error: String?) -> Unit)?,
    ) : Function1<Throwable, Unit> {

        override fun invoke(p1: Throwable) {
            handleError(p1)
        }

        /**
         * The Throwable is mapped to a message through ApiErrorHandler, but that message is not
         * forwarded; the callback gets false and three nulls.
         */
        fun handleError(it: Throwable) {
            ApiResult().setError(
                ApiErrorHandler.getErrorMessage(
                    AppContextHolder.getContext(),
                    it,
                ),
            )
            MainThread.runOnMainThread(
                MemberErrorPost(callback),
            )
        }
    }
}
