/*
 * Registers handlers on a ResultCall.Callback that discard every success result and every error,
 * so a call can run with nothing reported back.
 */
package app.member

import app.network.call.HttpResult
import app.network.call.ResultCall

object EmptyAsync {
    fun registerCallbacks(async: ResultCall.Callback<Any>) {
        async.onSuccess(EmptySuccessHandler::onResult)
        async.onError(EmptyFailureHandler::onFailure)
    }

    /** 成功コールバック：空実装 */
    object EmptySuccessHandler {
        fun onResult(success: Boolean, result: HttpResult<Any>) {}
    }

    /** 失敗コールバック：空実装 */
    object EmptyFailureHandler {
        fun onFailure(e: Throwable) {}
    }
}
