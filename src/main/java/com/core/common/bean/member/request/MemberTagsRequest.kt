package com.core.common.bean.member.request

import com.core.common.bean.BaseBean

/** Body of `/members/v1/tags`: the interest tags the member picked. */
data class MemberTagsRequest(var tags: ArrayList<String>? = null) : BaseBean()
