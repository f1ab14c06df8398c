package com.zaldanor.evbero.data.bean

import com.core.common.bean.BaseBean
import com.core.common.bean.member.Member

/** A room's personal rank list by period, and the current user's own place (`personal_rank`). */
class NorviTraPersonalRank : BaseBean() {
    var rank_user_list: List<Member>? = null
    var self_member: Member? = null
}
