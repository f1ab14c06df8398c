package com.garsavo.event

import com.core.common.event.BaseEvent

/**
 * 对方拒绝了视频邀请：id 为邀请方成员 id，liveId 为房间 id，content 为提示文案
 */
class EventLoveRoomRefuse(val id: String?, val liveId: String?, val content: String?) : BaseEvent()
