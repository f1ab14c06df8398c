package com.garsavo.event

import com.core.common.event.BaseEvent
import com.garsavo.bean.IMCustomMsg

/**
 * 派对房间内的一对一视频邀请（悬浮窗 LiveRoomCallView 显示）
 */
class EventEvbeRoCall(val msg: IMCustomMsg) : BaseEvent()
