/*
 * Adapts a ResultCall callback for a thank-content request into one optional callback taking a
 * success flag and a NorviTraThankContent. invoke attaches a success handler and an error handler.
 * Each handler posts a task through MainThread.runOnMainThread, and only that task calls the
 * caller's callback, not the network callback directly. The success task forwards the data when
 * the flag is true; otherwise it may show a toast and reports false with null. The error path
 * derives an error message from the throwable first, then reports false with null.
 */
package app.evbero

import app.network.call.HttpResult
import app.network.call.ResultCall
import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.zaldanor.evbero.data.bean.NorviTraThankContent
import network.ApiErrorHandler
import taskqueue.MainThread

/**
 * 感谢内容请求块
 */
class ThankContentRequestBlock(
    private val callback: Function2<Boolean, NorviTraThankContent?, Unit>?
) : Function1<ResultCall.Callback<NorviTraThankContent>, Unit> {

    override fun invoke(async: ResultCall.Callback<NorviTraThankContent>) {
        async.onSuccess(ThankContentSuccessHandler(callback))
        async.onError(ThankContentErrorHandler(callback))
    }

    /**
     * 请求成功回调处理器
     */
    class ThankContentSuccessHandler(
        private val callback: Function2<Boolean, NorviTraThankContent?, Unit>?
    ) : Function2<Boolean, HttpResult<NorviTraThankContent>, Unit> {

        override fun invoke(
            success: Boolean,
            response: HttpResult<NorviTraThankContent>
        ) {
            // The flag and the whole HttpResult are captured in a new task, so the branch below
            // runs inside the posted block rather than on the thread that delivered the result.
            MainThread.runOnMainThread { ThankContentSuccessTask(success, callback, response).invoke() }
        }
    }

    /**
     * 请求成功回调任务
     */
    class ThankContentSuccessTask(
        private val success: Boolean,
        private val callback: Function2<Boolean, NorviTraThankContent?, Unit>?,
        private val response: HttpResult<NorviTraThankContent>
    ) : Function0<Unit> {

        override fun invoke() {
            if (success) {
                // response.data can be null, so the callback may receive true together with null.
                callback?.invoke(true, response.data)
            } else {
                // 如果是 500100 错误码，显示错误提示
                if (response.code == 500100) {
                    // If the code is 500100 but error is null, no toast appears, yet the false
                    // callback below still runs.
                    response.error?.let { ToastUtils.makeTextToast(it) }
                }
                callback?.invoke(false, null)
            }
        }
    }

    /**
     * 请求错误回调处理器
     */
    class ThankContentErrorHandler(
        private val callback: Function2<Boolean, NorviTraThankContent?, Unit>?
    ) : Function1<Throwable, Unit> {

        override fun invoke(error: Throwable) {
            // The message is derived from the throwable using the application-wide context held by
            // AppContextHolder.
            val errorMessage = ApiErrorHandler.getErrorMessage(AppContextHolder.getAppContext(), error)
            ApiResult().setError(errorMessage)
            MainThread.runOnMainThread { ThankContentErrorTask(callback).invoke() }
        }
    }

    /**
     * 请求错误回调任务
     */
    class ThankContentErrorTask(
        private val callback: Function2<Boolean, NorviTraThankContent?, Unit>?
    ) : Function0<Unit> {

        override fun invoke() {
            callback?.invoke(false, null)
        }
    }
}
