package com.zaldanor.evbero.data.msg

import com.core.common.bean.BaseBean

/** The airplane gift shown in a public-screen message: its type and count. */
class AirplaneBean : BaseBean() {
    var airplane_type: String? = null
    var airplane_num: Int? = null
}
