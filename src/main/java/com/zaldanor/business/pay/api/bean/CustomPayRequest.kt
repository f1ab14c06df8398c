/*
 * Carries the parameters of a custom in-app purchase request. Every field is a nullable string
 * that defaults to null, so a request can be built with any subset of them.
 */
package com.zaldanor.business.pay.api.bean

import com.core.common.bean.BaseBean

/**
 * 自定义内购请求参数
 * config_method  支付方法
 * scene 支付场景
 */
data class CustomPayRequest(

    val config_func : String? = null,

    val config_method : String? = null,

    val product_id : String? = null,

    val pay_price : String? = null,

    val p_type : String? = null,

    val scene : String? = null,

    val box_category : String? = null,

    val refer_sku : String? = null,

    val refer_scene : String? = null,

    val api_key : String? = null,
    
    val page_name: String? = null,

    val direct_parameters : String? = null


) : BaseBean() {

    /**
     * Maps each argument to its field by position. For example, orderCount goes to p_type,
     * paySceneId to scene, skuName to refer_sku, payEventId to refer_scene and source to api_key.
     * directInfo may be omitted and then stays null.
     */
    companion object {
        /** The names the pay dialogs give the fields, in the same order. */
        operator fun invoke(
            payFunc: String?, payMethod: String?, thirdPartyProductId: String?, price: String?, orderCount: String?,
            paySceneId: String?, category: String?, skuName: String?, payEventId: String?, source: String?,
            pageName: String?, directInfo: String? = null
        ) = CustomPayRequest(
            config_func = payFunc, config_method = payMethod, product_id = thirdPartyProductId, pay_price = price,
            p_type = orderCount, scene = paySceneId, box_category = category, refer_sku = skuName,
            refer_scene = payEventId, api_key = source, page_name = pageName, direct_parameters = directInfo
        )
    }
}
