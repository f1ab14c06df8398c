package com.core.common.partylive.bean

import com.core.common.bean.BaseBean
import com.core.common.bean.member.Member
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean

/**
 * A followed member who is in a party room now: the member and the room.
 */
class PartyFootPrint : BaseBean() {
    var member_info: Member? = null
    var live_room: NorviTraRoomInfoBean? = null
    /** Why the member is listed: "follow" or "recommend". */
    var relation_type: String? = null
}
