package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * The coin seller state of the user (`/pays/v1/coin_seller/get_info`); coin_seller_info is null
 * for a member who is no coin seller.
 */
class AgentCoinCount : BaseBean() {
    var is_coin_seller: Int? = null
    var coin_seller_info: AgentCoin? = null

    /** The coin seller's balance of coins to transfer. */
    class AgentCoin : BaseBean() {
        var balance: Long? = null
    }
}
