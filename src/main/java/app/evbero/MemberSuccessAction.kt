/*
 * Maps the captured outcome to the listener when run. A true flag gives (true, null) whatever the
 * code, so the member bean is never passed on, and only failures with code 500100 carry
 * httpResult.error.
 */
package app.evbero

import app.network.call.HttpResult
import com.zaldanor.evbero.data.bean.NorviTraMemberBean

// 成功回调逻辑：错误码500100时传递错误信息
class MemberSuccessAction(private val success: Boolean, private val callback: ((Boolean, String?) -> Unit)?, private val httpResult: HttpResult<NorviTraMemberBean>) : () -> Unit {
    override fun invoke() {
        if (success) {
            callback?.invoke(true, null)
        } else if (httpResult.code == 500100) {
            callback?.invoke(false, httpResult.error)
        } else {
            callback?.invoke(false, null)
        }
    }
}
