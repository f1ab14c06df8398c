package com.zaldanor.business.pay.api.bean

import com.core.common.bean.BaseBean
import com.core.common.bean.commom.VipRightBean
import com.core.common.bean.member.response.PribeRixBean

/**
 * One coin pack or VIP/SVIP plan of `/products/v1/list`. The google* fields are filled in on the
 * client from the store's product details; [default] marks the selected row.
 */
class Product : BaseBean() {
    var id: String? = null
    var product_id: String? = null
    var product_uuid: String? = null
    var category: String? = null
    /** 3 coins, 1 / 11 VIP, 12 SVIP. */
    var sku_type: Int? = null
    var sku_count: Int = 0
    var present_count: Int = 0
    var present_card_count: Int? = null
    var present_map: Map<String, Int>? = null
    var desc: String? = null
    var payment_dollar: String? = null
    var currency_price: String? = null
    var currency_origin_price: String? = null
    var price: String? = null
    var extra: String? = null
    var product_extra: String? = null
    var is_subs: Boolean? = null
    var limit_desc: String? = null
    var reach_limit: Boolean? = null
    var renewal_desc: String? = null
    var pay_method_discount_desc: String? = null
    var pay_func: String? = null
    var pay_funcs: ArrayList<PayFunc>? = null
    var vip_rights: ArrayList<VipRightBean>? = null
    var new_vip_rights: ArrayList<PribeRixBean>? = null
    /** A special (limited) pack, shown apart from the coin grid. */
    var isSpecialSku: Boolean = false
    /** 1 when this pack is the first-purchase offer. */
    var first_pay: Int? = null
    /** The pack's display extras: its picture and badge text. */
    var data: ProductData? = null
    var default: Boolean = false

    var googlePrice: String? = null
    var googleInitPrice: String? = null
    var googlePriceAmountMicros: Long? = null
    var googlePriceCurrencyCode: String? = null

    /** The same flag as [default], under the name the coin and VIP pages use. */
    var isDefault: Boolean
        get() = default
        @JvmName("setIsDefault") set(value) {
            default = value
        }

    class ProductData : BaseBean() {
        var image: String? = null
        var badge: String? = null
    }
}
