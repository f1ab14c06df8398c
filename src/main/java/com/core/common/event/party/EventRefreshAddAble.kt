package com.core.common.event.party

import com.core.common.event.BaseEvent

/**
 * Whether a CP can be added changed.
 */
class EventRefreshAddAble : BaseEvent()
