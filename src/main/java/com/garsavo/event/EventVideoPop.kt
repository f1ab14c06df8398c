package com.garsavo.event

import com.core.common.event.BaseEvent
import com.garsavo.bean.IMCustomMsg

/**
 * 视频推荐弹窗消息，pop_type 区分弹窗来源
 */
class EventVideoPop(val msg: IMCustomMsg, val pop_type: Int = 0) : BaseEvent()
