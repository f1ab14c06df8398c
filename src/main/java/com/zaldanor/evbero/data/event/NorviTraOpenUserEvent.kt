package com.zaldanor.evbero.data.event

import com.core.common.bean.member.Member
import com.core.common.event.BaseEvent

/**
 * 在房间内打开某个用户的资料卡
 */
class NorviTraOpenUserEvent(val member: Member?) : BaseEvent()
