package com.garsavo.event

import com.core.common.event.BaseEvent

/**
 * 收到新消息推送（同步后在首页顶部浮窗提示）
 */
class EventPush : BaseEvent()
