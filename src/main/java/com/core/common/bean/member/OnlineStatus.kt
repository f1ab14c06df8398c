package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * Online state of a member; statusValue is "online", "active", "busy" or another offline value.
 */
class OnlineStatus : BaseBean() {
    @JvmField
    var statusValue: String? = null

    fun getStatusValue() = statusValue
}
