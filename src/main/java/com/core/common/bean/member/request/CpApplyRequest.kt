package com.core.common.bean.member.request

import com.core.common.bean.BaseBean

/** Body of `/members/v1/cp/apply`: ask a member to become a couple, from a scene (type, sceneId). */
data class CpApplyRequest(
    var couple_target_id: String? = null,
    var couple_id: Int? = null,
    var type: String? = null,
    var sceneId: String? = null,
) : BaseBean()
