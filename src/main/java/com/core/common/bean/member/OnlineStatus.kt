package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * Online state of a member; statusValue is "online", "active", "busy" or another offline value.
 */
class OnlineStatus : BaseBean() {
    @JvmField
    var statusValue: String? = null

    fun getStatusValue() = statusValue

    companion object {
        /** Status code of the member APIs to its name: 1 online, 2 active, 4 busy, anything else offline. */
        @JvmStatic
        fun statusOf(status: Int?): String = when (status) { 1 -> "online"; 2 -> "active"; 4 -> "busy"; else -> "offline" }

        @JvmStatic
        fun getStatus(status: Int?): String = statusOf(status)
    }
}
