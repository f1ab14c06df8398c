/*
 * Wraps a nullable (Boolean, NorviTraRoomBean?) listener for a room request. Invoking the block
 * registers success and error handlers on the ResultCall, and each posts to
 * MainThread.runOnMainThread before calling the listener. Only a true flag passes the room bean.
 * Response code 500100 also shows response.error as a toast, and every other failure or exception
 * gives (false, null).
 */
package app.evbero

import app.network.call.ResultCall
import app.network.call.HttpResult
import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.zaldanor.evbero.data.bean.NorviTraRoomBean
import network.ApiErrorHandler
import taskqueue.MainThread

class LiveRoomRequestBlock(private val callback: ((Boolean, NorviTraRoomBean?) -> Unit)?) : (ResultCall.Callback<NorviTraRoomBean>) -> Unit {

    // 成功回调内部类
    class LiveRoomSuccessCallback(private val callback: ((Boolean, NorviTraRoomBean?) -> Unit)?) : (Boolean, HttpResult<NorviTraRoomBean>) -> Unit {
        override fun invoke(success: Boolean, response: HttpResult<NorviTraRoomBean>) {
            MainThread.runOnMainThread {
                if (success) {
                    // 请求成功：回调状态 + 房间数据
                    callback?.invoke(true, response.data)
                } else if (response.code == 500100) {
                    // 错误码500100：提示错误信息 + 回调失败
                    response.error?.let { ToastUtils.makeTextToast(it) }
                    // This runs even when error is null, so for a false flag with code 500100 the
                    // listener receives (false, null) after any toast, and the message itself is
                    // not passed on.
                    callback?.invoke(false, null)
                } else {
                    // 其他失败：回调失败状态
                    callback?.invoke(false, null)
                }
            }
        }
    }

    // 异常回调内部类
    class LiveRoomErrorCallback(private val callback: ((Boolean, NorviTraRoomBean?) -> Unit)?) : (Throwable) -> Unit {
        /**
         * Exceptions never show a toast, since only the response path with code 500100 does.
         */
        override fun invoke(it: Throwable) {
            // 封装统一错误信息
            ApiResult().setError(ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), it))
            MainThread.runOnMainThread {
                callback?.invoke(false, null)
            }
        }
    }

    /**
     * 注册请求的成功与异常回调
     */
    override fun invoke(async: ResultCall.Callback<NorviTraRoomBean>) {
        async.onSuccess(LiveRoomSuccessCallback(callback))
        async.onError(LiveRoomErrorCallback(callback))
    }
}
