package com.zaldanor.evbero.data.msg

import com.core.common.bean.BaseBean

/** A couple (CP) tip in the public screen; action says what happened. */
class MsgTipCouple : BaseBean() {
    var action: String? = null
}
