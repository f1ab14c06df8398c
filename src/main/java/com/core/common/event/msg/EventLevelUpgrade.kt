package com.core.common.event.msg

import com.core.common.event.BaseEvent

/**
 * The intimacy level with the members in member_ids changed.
 */
class EventLevelUpgrade(
    val old_level: Int? = null,
    val new_level: Int? = null,
    val new_intimacy: Long? = null,
    val member_ids: List<String>? = null,
) : BaseEvent() {
    @JvmName("oldLevelFn") fun getOld_level() = old_level
    @JvmName("newLevelFn") fun getNew_level() = new_level
}
