package com.garsavo.event

import com.core.common.event.BaseEvent

/**
 * 结束更新
 */
class EventMainSyncEnd : BaseEvent()
