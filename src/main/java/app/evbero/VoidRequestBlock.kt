/*
 * Adapts a nullable (Boolean, String?) listener to a ResultCall for requests with no body, where
 * the String slot carries a server message rather than data. Invoking the block registers success
 * and error handlers that both post to MainThread.runOnMainThread before calling the listener.
 * Only a failed response with code 500100 passes response.error, while success and every other
 * failure pass null.
 */
package app.evbero

import app.network.call.ResultCall
import app.network.call.HttpResult
import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import network.ApiErrorHandler
import taskqueue.MainThread

/**
 * 无返回数据的请求回调
 */
class VoidRequestBlock(private val callback: ((Boolean, String?) -> Unit)?) : (ResultCall.Callback<Void>) -> Unit {
    // 成功回调内部类
    class VoidSuccessCallback(private val callback: ((Boolean, String?) -> Unit)?) : (Boolean, HttpResult<Void>) -> Unit {
        override fun invoke(success: Boolean, response: HttpResult<Void>) {
            MainThread.runOnMainThread {
                // For example, flag false with code 500100 and an error set gives (false, that
                // error), while flag false with any other code gives (false, null).
                if (success) {
                    // 无数据返回：仅回调成功状态，无信息
                    callback?.invoke(true, null)
                } else if (response.code == 500100) {
                    // 错误码500100：传递错误信息
                    callback?.invoke(false, response.error)
                } else {
                    // 其他失败：仅回调失败状态
                    callback?.invoke(false, null)
                }
            }
        }
    }

    // 异常回调内部类
    class VoidErrorCallback(private val callback: ((Boolean, String?) -> Unit)?) : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            // 封装统一错误信息
            ApiResult().setError(ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), it))
            MainThread.runOnMainThread {
                // 异常仅回调失败状态，无信息
                callback?.invoke(false, null)
            }
        }
    }

    /**
     * 注册请求的成功与异常回调
     */
    override fun invoke(async: ResultCall.Callback<Void>) {
        async.onSuccess(VoidSuccessCallback(callback))
        async.onError(VoidErrorCallback(callback))
    }
}
