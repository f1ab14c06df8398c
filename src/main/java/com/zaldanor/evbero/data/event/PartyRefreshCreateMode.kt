package com.zaldanor.evbero.data.event

import com.core.common.event.BaseEvent

/**
 * 开房成功后通知创建页刷新上次开房的模式
 */
class PartyRefreshCreateMode(val mode: Int) : BaseEvent()
