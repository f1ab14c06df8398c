/*
 * Mutable holder for reward fields, each null until it is set. As a plain class, it gets no
 * generated equals, hashCode or copy.
 */
package com.zaldanor.evbero.data.bean

import com.core.common.bean.BaseBean

class NorviTraOpenBoxBean : BaseBean() {
    var treasure_id: Long? = null
    var op: Int? = null
    var reward_sku_type: String? = null
    var reward_image: String? = null
    var reward_count: Int? = null
    var count_down: Long? = null
}
