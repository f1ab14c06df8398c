package com.core.common.bean.member.response

import com.core.common.bean.BaseBean
import com.core.common.bean.member.Member

/**
 * The consume-level detail of the current member; data carries the member with its level fields.
 */
class ConsumeLevelDetailResponse : BaseBean() {
	var data: Member? = null
}
