package com.core.common.bean.member.response

import com.core.common.bean.BaseBean

/** The answer of `/v1/relations/follow` and `unfollow`: the new follow state towards the target. */
class FollowBean : BaseBean() {
    var follow_type: Int? = null
    var type: Int? = null
    var target_id: String? = null
}
