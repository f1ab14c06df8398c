/*
 * Adapts a nullable (Boolean, NorviTraRequestMicListBean?) listener to a ResultCall. Invoking the
 * block attaches a success handler, which forwards the mic list bean only when the flag is true,
 * and an error handler, which builds an error message and reports (false, null). Unlike the
 * handlers that post to MainThread, no thread switch happens here, so the listener runs on
 * whichever thread ResultCall uses.
 */
package app.evbero

import app.network.call.ResultCall
import app.network.call.HttpResult
import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import com.zaldanor.evbero.data.bean.NorviTraRequestMicListBean
import network.ApiErrorHandler

/**
 * 麦位列表请求回调
 */
class MicListRequestBlock(private val callback: ((Boolean, NorviTraRequestMicListBean?) -> Unit)?) : (ResultCall.Callback<NorviTraRequestMicListBean>) -> Unit {

    // 成功回调内部类
    class MicListSuccessCallback(private val callback: ((Boolean, NorviTraRequestMicListBean?) -> Unit)?) : (Boolean, HttpResult<NorviTraRequestMicListBean>) -> Unit {
        override fun invoke(success: Boolean, response: HttpResult<NorviTraRequestMicListBean>) {
            // Any false flag ends here with (false, null), and response.code and response.error
            // are not checked.
            if (success) {
                // 成功回调true + 麦位数据
                callback?.invoke(true, response.data)
            } else {
                // 失败回调false
                callback?.invoke(false, null)
            }
        }
    }

    // 异常回调内部类
    class MicListErrorCallback(private val callback: ((Boolean, NorviTraRequestMicListBean?) -> Unit)?) : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            // 统一封装错误信息
            ApiResult().setError(ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), it))
            // 异常回调false + 空数据
            callback?.invoke(false, null)
        }
    }

    /**
     * 注册请求的成功与异常回调
     */
    override fun invoke(async: ResultCall.Callback<NorviTraRequestMicListBean>) {
        async.onSuccess(MicListSuccessCallback(callback))
        async.onError(MicListErrorCallback(callback))
    }
}
