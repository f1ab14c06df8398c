/*
 * Connects a (Boolean, SignData?) callback to a ResultCall.Callback and hands both success and
 * error delivery to runOnMainThread through small deliverer objects. A success flag of true yields
 * (true, result.data); a false flag or any error yields (false, null), and the exception is
 * discarded.
 */
package app.member

import com.core.common.bean.member.SignData
import app.network.call.HttpResult
import app.network.call.ResultCall
import taskqueue.runOnMainThread

class SignDataAsync(private val callback: (Boolean, SignData?) -> Unit) {

    fun registerCallbacks(async: ResultCall.Callback<SignData>) {
        async.onSuccess(SignDataSuccessHandler(callback)::onResult)
        async.onError(SignDataFailureHandler(callback)::onFailure)
    }
}

/** 成功コールバック：結果をメインスレッドで通知 */
class SignDataSuccessHandler(private val callback: (Boolean, SignData?) -> Unit) {
    fun onResult(success: Boolean, result: HttpResult<SignData>) {
        runOnMainThread { SignDataDeliverer(success, callback, result).deliver() }
    }

    class SignDataDeliverer(
        private val success: Boolean,
        private val callback: (Boolean, SignData?) -> Unit,
        private val result: HttpResult<SignData>
    ) {
        fun deliver() {
            // success is the flag captured at construction, so a deliverer created with false
            // reports (false, null) even if result holds data.
            if (success) {
                callback(true, result.data)
            } else {
                callback(false, null)
            }
        }
    }
}

/** 失敗コールバック：メインスレッドで (false, null) を通知 */
class SignDataFailureHandler(private val callback: (Boolean, SignData?) -> Unit) {
    fun onFailure(e: Throwable) {
        runOnMainThread { SignDataFailureDeliverer(callback).deliver() }
    }
    class SignDataFailureDeliverer(private val callback: (Boolean, SignData?) -> Unit) {
        fun deliver() { callback(false, null) }
    }
}
