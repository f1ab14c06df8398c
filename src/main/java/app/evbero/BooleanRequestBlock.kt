/*
 * Adapts a nullable (Boolean) -> Unit listener to ResultCall.Callback<Void>. Invoking the block
 * registers a success handler that forwards only the success flag, and an error handler that
 * builds an error message and reports false. Neither handler switches threads, so the listener
 * runs on whatever thread ResultCall delivers on.
 */
package app.evbero

import app.network.call.ResultCall
import app.network.call.HttpResult
import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import network.ApiErrorHandler

class BooleanRequestBlock(private val callback: ((Boolean) -> Unit)?) : (ResultCall.Callback<Void>) -> Unit {
    // 成功回调内部类
    class BooleanSuccessCallback(private val callback: ((Boolean) -> Unit)?) : (Boolean, HttpResult<Void>) -> Unit {
        /**
         * The HttpResult body is ignored, and only the flag decides whether true or false is
         * reported.
         */
        override fun invoke(success: Boolean, response: HttpResult<Void>) {
            if (success) {
                // 成功回调true
                callback?.invoke(true)
            } else {
                // 失败回调false
                callback?.invoke(false)
            }
        }
    }

    // 异常回调内部类
    class BooleanErrorCallback(private val callback: ((Boolean) -> Unit)?) : (Throwable) -> Unit {
        /**
         * Thrown failures collapse to false, just like an unsuccessful response.
         */
        override fun invoke(it: Throwable) {
            // 统一封装错误信息
            ApiResult().setError(ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), it))
            // 异常回调false
            callback?.invoke(false)
        }
    }

    /**
     * 注册请求的成功与异常回调
     * @param async 请求回调注册对象
     */
    override fun invoke(async: ResultCall.Callback<Void>) {
        async.onSuccess(BooleanSuccessCallback(callback))
        async.onError(BooleanErrorCallback(callback))
    }
}
