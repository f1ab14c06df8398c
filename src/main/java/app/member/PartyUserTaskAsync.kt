/*
 * Adapts a (Boolean, PartyUserTask?) callback to a ResultCall.Callback and routes every outcome
 * through runOnMainThread. A success event captures the flag, the callback and the result in a
 * deliverer that decides what to report when it runs. An error event uses a deliverer that only
 * reports (false, null).
 */
package app.member

import com.core.common.bean.member.PartyUserTask
import app.network.call.HttpResult
import app.network.call.ResultCall
import taskqueue.runOnMainThread

class PartyUserTaskAsync(private val callback: (Boolean, PartyUserTask?) -> Unit) {

    fun registerCallbacks(async: ResultCall.Callback<PartyUserTask>) {
        async.onSuccess(PartyUserTaskSuccessHandler(callback)::onResult)
        async.onError(PartyUserTaskFailureHandler(callback)::onFailure)
    }
}

/** 成功コールバック：結果をメインスレッドで通知 */
class PartyUserTaskSuccessHandler(private val callback: (Boolean, PartyUserTask?) -> Unit) {
    fun onResult(success: Boolean, result: HttpResult<PartyUserTask>) {
        // The branch on success is taken inside deliver, not here, so the check happens at the
        // deferred point; the result object is held until then.
        runOnMainThread { PartyUserTaskDeliverer(success, callback, result).deliver() }
    }

    class PartyUserTaskDeliverer(
        private val success: Boolean,
        private val callback: (Boolean, PartyUserTask?) -> Unit,
        private val result: HttpResult<PartyUserTask>
    ) {
        fun deliver() {
            if (success) {
                callback(true, result.data)
            } else {
                callback(false, null)
            }
        }
    }
}

/** 失敗コールバック：メインスレッドで (false, null) を通知 */
class PartyUserTaskFailureHandler(private val callback: (Boolean, PartyUserTask?) -> Unit) {
    fun onFailure(e: Throwable) {
        // The exception is not passed on.
        runOnMainThread { PartyUserTaskFailureDeliverer(callback).deliver() }
    }
    class PartyUserTaskFailureDeliverer(private val callback: (Boolean, PartyUserTask?) -> Unit) {
        fun deliver() { callback(false, null) }
    }
}
