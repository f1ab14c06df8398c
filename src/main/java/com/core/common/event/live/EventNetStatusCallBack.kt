package com.core.common.event.live

import com.core.common.event.BaseEvent

/**
 * The RTC network status changed.
 */
class EventNetStatusCallBack : BaseEvent()
