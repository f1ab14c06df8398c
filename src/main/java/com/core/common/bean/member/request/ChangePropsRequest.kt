package com.core.common.bean.member.request

import com.core.common.bean.BaseBean

/** Body of `/member-asset/v1/backpack/change`: the prop to put on (or take off) and where the change came from. */
data class ChangePropsRequest(
    var gift_type: Int = 0,
    var from_id: Int = 0,
    var id: Int = -1,
) : BaseBean()
