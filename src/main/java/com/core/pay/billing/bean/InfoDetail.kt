package com.core.pay.billing.bean

import com.core.common.bean.BaseBean

/** The details of a direct pay function: the form inputs it needs and a description. */
class InfoDetail : BaseBean() {
    var direct_parameters: List<Parameters>? = null
    var description: String? = null
}
