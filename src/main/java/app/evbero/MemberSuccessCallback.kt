/*
 * Success handler for member requests that defers all decisions: it captures the flag, listener
 * and response in a MemberSuccessAction and posts it to MainThread.
 */
package app.evbero

import app.network.call.HttpResult
import com.zaldanor.evbero.data.bean.NorviTraMemberBean
import taskqueue.MainThread

// 请求成功的回调类：切换到主线程处理结果
class MemberSuccessCallback(private val callback: ((Boolean, String?) -> Unit)?) : (Boolean, HttpResult<NorviTraMemberBean>) -> Unit {
    override fun invoke(success: Boolean, response: HttpResult<NorviTraMemberBean>) {
        MainThread.runOnMainThread(MemberSuccessAction(success, callback, response))
    }
}
