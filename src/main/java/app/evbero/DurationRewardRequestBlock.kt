/*
 * Turns a nullable (Boolean, PartyDurationRewardBean?) listener into a ResultCall registration
 * block. Invoking it attaches a success handler and an error handler that share the listener. Both
 * handlers post their work through MainThread.runOnMainThread, so the listener is called there.
 * The reward bean is passed only when the response flag is true, and every other outcome yields
 * (false, null).
 */
package app.evbero

import app.network.call.ResultCall
import app.network.call.HttpResult
import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import com.zaldanor.evbero.data.bean.PartyDurationRewardBean
import network.ApiErrorHandler
import taskqueue.MainThread

class DurationRewardRequestBlock(private val callback: ((Boolean, PartyDurationRewardBean?) -> Unit)?) : (ResultCall.Callback<PartyDurationRewardBean>) -> Unit {

    // 成功回调内部类
    class DurationRewardSuccessCallback(private val callback: ((Boolean, PartyDurationRewardBean?) -> Unit)?) : (Boolean, HttpResult<PartyDurationRewardBean>) -> Unit {
        /**
         * The flag alone picks the branch, so response.code and response.error are never inspected
         * here.
         */
        override fun invoke(success: Boolean, response: HttpResult<PartyDurationRewardBean>) {
            MainThread.runOnMainThread {
                if (success) {
                    // 请求成功：回调状态 + 奖励数据
                    callback?.invoke(true, response.data)
                } else {
                    // 请求失败：回调失败状态，无数据
                    callback?.invoke(false, null)
                }
            }
        }
    }

    // 异常回调内部类
    class DurationRewardErrorCallback(private val callback: ((Boolean, PartyDurationRewardBean?) -> Unit)?) : (Throwable) -> Unit {
        /**
         * The message is computed before the thread switch, on the thread that reported the
         * exception.
         */
        override fun invoke(it: Throwable) {
            // 封装统一错误信息
            ApiResult().setError(ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), it))
            MainThread.runOnMainThread {
                // 异常回调失败状态，无数据
                callback?.invoke(false, null)
            }
        }
    }

    /**
     * 注册请求的成功与异常回调
     */
    override fun invoke(async: ResultCall.Callback<PartyDurationRewardBean>) {
        async.onSuccess(DurationRewardSuccessCallback(callback))
        async.onError(DurationRewardErrorCallback(callback))
    }
}
