/*
 * Mutable data bean for a mic operation, carrying a member, room details, audience and apply
 * counts, and an auto-mic flag.
 */
package com.zaldanor.evbero.data.bean

import com.core.common.bean.BaseBean
import com.core.common.bean.member.Member

/**
 * op and mode are raw nullable Int codes; total_audience is kept as a String, not a number.
 */
data class NorviTraRoomOperateMic(
    var member: Member? = null,
    var op: Int? = null,
    var total_audience: String? = null,
    var is_force_room: Boolean = false,
    var live_room: NorviTraRoomInfoBean? = null,
    var is_auto_on_mic: Boolean? = null,
    var apply_count: Int? = null,
    var mode: Int? = null
) : BaseBean()
