package com.core.common.bean.member.request

import com.core.common.bean.BaseBean

/** Body of `/members/v1/cp/reply`: the answer to a CP application, status 1 agree, 2 refuse. */
data class CpReplyRequest(
    var apply_id: Int? = null,
    var status: Int? = null,
) : BaseBean()
