/*
 * Describes one payment option, with its function, method, image, name and present map.
 */
package com.zaldanor.business.pay.api.bean

import com.core.common.bean.BaseBean
import com.core.pay.billing.bean.InfoDetail

data class PayFunc(

    val pay_func : String? = null,

    val pay_method : String? = null,

    val present_map : Map<String,Int> ? = null,

    val image : String ? = null,

    val name : String ? = null,

    val use_direct : Boolean? = null,

    val info_detail: InfoDetail? = null,

    var default: Boolean = false

): BaseBean() {

    /**
     * True only when pay_func is exactly "0". A null or any other value gives false.
     */
    fun isGooglePlay() = pay_func == "0"
}
