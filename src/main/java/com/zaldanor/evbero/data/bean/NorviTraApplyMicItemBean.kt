/*
 * Pairs one requesting member with its request id; request_id has no default.
 */
package com.zaldanor.evbero.data.bean

import com.core.common.bean.BaseBean
import com.core.common.bean.member.Member

data class NorviTraApplyMicItemBean(
    var member: Member? = null,
    var request_id: Int? //申请麦位的id
) : BaseBean()
