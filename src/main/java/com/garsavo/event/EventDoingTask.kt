package com.garsavo.event

import com.core.common.event.BaseEvent

/**
 * 是否处于任务中.
 */
class EventDoingTask(
    val title: String? = null,
    val ok: String? = null,
    val cancel: String? = null
) : BaseEvent()
