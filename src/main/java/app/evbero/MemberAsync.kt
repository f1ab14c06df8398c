/*
 * Adapts a nullable three-argument callback (success flag, NorviTraMemberBean, message) to a
 * ResultCall callback. invoke registers a success handler and an error handler. Each handler wraps
 * its report in a notifier object handed to MainThread.runOnMainThread, so onResult is called from
 * that posted task rather than inline. Only a successful response hands over its data, and both
 * failure paths report a null bean.
 */
package app.evbero

import app.network.call.HttpResult
import app.network.call.ResultCall
import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import com.zaldanor.evbero.data.bean.NorviTraMemberBean
import network.ApiErrorHandler
import taskqueue.MainThread

class MemberAsync(
    private val onResult: ((
        Boolean,
        NorviTraMemberBean?,
        String?
    ) -> Unit)?

) : Function1<ResultCall.Callback<NorviTraMemberBean>, Unit> {

    override fun invoke(callback: ResultCall.Callback<NorviTraMemberBean>) {

        callback.onSuccess(
            MemberSuccessHandler(
                onResult = onResult,
            )
        )
        callback.onError(
            MemberErrorHandler(
                onResult = onResult,
            )
        )
    }

    private class MemberSuccessHandler(
        private val onResult: ((
            Boolean,
            NorviTraMemberBean?, //回调model
            String?, //错误提示
        ) -> Unit)?,
    ) : Function2<Boolean, HttpResult<NorviTraMemberBean>, Unit> {

        /**
         * The success flag and response are captured in the notifier, so they are read only when
         * the posted task runs.
         */
        override fun invoke(success: Boolean, response: HttpResult<NorviTraMemberBean>) {
            MainThread.runOnMainThread(
                MemberSuccessNotifier(
                    success,
                    onResult,
                    response
                )
            )
        }

        private class MemberSuccessNotifier(
            private val success: Boolean,
            private val onResult: ((
                Boolean,
                NorviTraMemberBean?, //回调model
                String?, //错误提示
            ) -> Unit)?,
            private val response: HttpResult<NorviTraMemberBean>,
        ) : Function0<Unit> {

            override fun invoke() {

                if (success) {
                    // On success the bean is passed through as response.data, which may itself be
                    // null, and the message is always null.
                    onResult?.invoke(true, response.data, null)
                } else {
                    // A failed response drops any data it carries; the message is response.error
                    // only for code 500100 and null for every other code.
                    onResult?.invoke(
                        false,
                        null,
                        if (response.code == 500100) response.error else null
                    )
                }
            }
        }
    }

    private class MemberErrorHandler(
        private val onResult: ((
            Boolean,
            NorviTraMemberBean?,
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
            // Nothing from the throwable is passed on; the notifier receives only onResult.
            MainThread.runOnMainThread(MemberErrorNotifier(onResult))
        }

        private class MemberErrorNotifier(
            private val onResult: ((
                Boolean,
                NorviTraMemberBean?,
                String?, //错误提示
            ) -> Unit)?,
        ) : Function0<Unit> {

            override fun invoke() {

                // A thrown error reports (false, null, null), so neither a bean nor a message
                // reaches the caller.
                onResult?.invoke(false, null, null)
            }
        }
    }
}
