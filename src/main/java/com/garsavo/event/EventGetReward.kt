package com.garsavo.event

import com.core.common.event.BaseEvent

/**
 * 领到任务奖励
 */
class EventGetReward : BaseEvent()
