package com.zaldanor.business.pay.api.bean

import com.core.common.bean.BaseBean
import com.core.common.bean.member.response.CommonMemberBean

/**
 * The answer of `/products/v1/list`: coin or VIP products, the SVIP products, the user's coins and
 * the pay options of the scene.
 */
class ProductWrapper : BaseBean() {
    var id: Int? = null
    var products: ArrayList<Product>? = null
    var svip_products: ArrayList<Product>? = null
    var coin_count: Int? = null
    var is_subs: Boolean? = null
    var action: String? = null
    var next_action: String? = null
    var before_action: String? = null
    var scene: String? = null
    var current_rights: String? = null
    /** True when this is the first-purchase offer. */
    var first_pay: Boolean? = null
    /** The product box category the custom-pay order names. */
    var category: String? = null
    var last_pay_func: String? = null
    var is_show_gesture: Boolean? = null
    var custom_pay: Boolean? = null
    var pay_retain: Boolean? = null
    /** The coin-selling agents offered when the pay dialog closes (read by the agent list, /pay/agent_coin). */
    var coin_seller_list: ArrayList<CommonMemberBean>? = null

    /** Custom (direct / third-party) pay is offered instead of Google Play. */
    fun showCustomPay(): Boolean = custom_pay == true

    /** The retain offer is shown when the user closes the pay dialog. */
    fun showPayRetain(): Boolean = pay_retain == true
}
