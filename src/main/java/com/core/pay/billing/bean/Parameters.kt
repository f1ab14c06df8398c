package com.core.pay.billing.bean

import com.core.common.bean.BaseBean

/** One input of a direct-pay form: its name (shown as the hint) and the value the user typed. */
class Parameters : BaseBean() {
    var key: String? = null
    var value: String? = null
}
