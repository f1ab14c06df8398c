package app.member

import app.network.call.HttpResult
import com.core.common.bean.member.AgentCoinCount
import taskqueue.MainThread

/** Hands the coin seller's balance on on the main thread; (false, null) when the answer is no success. */
class AgentCoinSuccessHandler(
    private val onResult: (Boolean, AgentCoinCount.AgentCoin?) -> Unit
) : (Boolean, HttpResult<AgentCoinCount>) -> Unit {

    override fun invoke(success: Boolean, response: HttpResult<AgentCoinCount>) {
        MainThread.postDelayed {
            if (success) onResult(true, response.data?.coin_seller_info) else onResult(false, null)
        }
    }
}
