/*
 * Adapts a (Boolean, MomentTipsAndAvatarBean?) callback to a ResultCall.Callback through two
 * nested handlers. Success and unsuccessful results are forwarded directly. An error is wrapped in
 * a deliverer, handed to runOnMainThread, and always reports (false, null).
 */
package app.member

import com.core.common.bean.member.response.MomentTipsAndAvatarBean
import app.network.call.HttpResult
import app.network.call.ResultCall
import taskqueue.runOnMainThread

class MomentTipsAsync(private val callback: (Boolean, MomentTipsAndAvatarBean?) -> Unit) {

    fun registerCallbacks(async: ResultCall.Callback<MomentTipsAndAvatarBean>) {
        async.onSuccess(MomentTipsSuccessHandler(callback)::onResult)
        async.onError(MomentTipsFailureHandler(callback)::onFailure)
    }

    /** 成功コールバック */
    class MomentTipsSuccessHandler(private val callback: (Boolean, MomentTipsAndAvatarBean?) -> Unit) {
        fun onResult(success: Boolean, result: HttpResult<MomentTipsAndAvatarBean>) {
            if (success) {
                callback(true, result.data)
            } else {
                callback(false, null)
            }
        }
    }

    /** 失敗コールバック：メインスレッドで (false, null) を通知 */
    class MomentTipsFailureHandler(private val callback: (Boolean, MomentTipsAndAvatarBean?) -> Unit) {
        fun onFailure(e: Throwable) {
            // The exception is dropped, so only the failure flag reaches the callback; the
            // deliverer captures the callback for the deferred call.
            runOnMainThread { MomentTipsFailureDeliverer(callback).deliver() }
        }
        class MomentTipsFailureDeliverer(private val callback: (Boolean, MomentTipsAndAvatarBean?) -> Unit) {
            fun deliver() { callback(false, null) }
        }
    }
}
