package com.quararo.moment.data

import com.core.common.event.BaseEvent

/**
 * A moment was published; the personal feed reloads.
 */
class EventRefreshMoment : BaseEvent()
