package com.zaldanor.evbero.data.event

import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.core.common.event.BaseEvent

/**
 * 离开派对房间：离开方式，以及离开后要转去的一对一通话（成员与房间）
 */
class NorviTraLeaveEvent(val leaveType: Int, val memberTarget: Pair<Member, VideoRoom>?) : BaseEvent()
