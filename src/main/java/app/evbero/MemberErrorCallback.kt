/*
 * Error handler for member requests. It builds an error message from the throwable on the calling
 * thread, then posts a MemberErrorAction to MainThread so the listener receives (false, null)
 * there.
 */
package app.evbero

import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import com.zaldanor.evbero.data.bean.NorviTraMemberBean
import taskqueue.MainThread
import network.ApiErrorHandler

// 请求异常的回调类：封装错误信息后切换到主线程回调失败
class MemberErrorCallback(private val callback: ((Boolean, String?) -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ApiResult().setError(ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), throwable))
        MainThread.runOnMainThread(MemberErrorAction(callback))
    }
}
