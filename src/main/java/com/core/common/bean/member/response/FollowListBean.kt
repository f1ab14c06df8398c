package com.core.common.bean.member.response

import com.core.common.bean.BaseBean
import com.core.common.bean.member.Member

/** A page of `/v1/relations/follow_list` or `followed_list`. */
class FollowListBean : BaseBean() {
    var member_list: List<Member>? = null
    var is_over: Boolean = false
    var total: Int = 0
}
