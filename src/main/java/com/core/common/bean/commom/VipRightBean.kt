/*
 * Holds one VIP right's display fields; every field is nullable and starts null.
 */
package com.core.common.bean.commom

import com.core.common.bean.BaseBean

class VipRightBean : BaseBean() {
    var content: String? = null
    var image_url: String? = null
    var right_type: String? = null
    var title: String? = null
    var total_count: Int? = null
}
