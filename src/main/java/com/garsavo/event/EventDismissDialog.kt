package com.garsavo.event

import com.core.common.event.BaseEvent

/**
 * 关闭弹窗.
 */
class EventDismissDialog : BaseEvent()
