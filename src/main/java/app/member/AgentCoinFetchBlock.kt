/*
 * Adapts a two-argument result callback to a ResultCall callback for AgentCoinCount, handing
 * success replies to AgentCoinSuccessHandler.
 */
package app.member

import app.network.call.ResultCall
import com.core.common.bean.member.AgentCoinCount
import taskqueue.MainThread

class AgentCoinFetchBlock(
    private val onResult: (Boolean, AgentCoinCount.AgentCoin?) -> Unit
) : (ResultCall.Callback<AgentCoinCount>) -> Unit {

    override fun invoke(async: ResultCall.Callback<AgentCoinCount>) {
        async.onSuccess(AgentCoinSuccessHandler(onResult))
        // Any error is reported as (false, null) through MainThread.postDelayed.
        async.onError { MainThread.postDelayed { onResult(false, null) } }
    }
}
