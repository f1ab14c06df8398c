package com.ralnevan.core.tools.monitor.jobs.event

import com.ralnevan.core.tools.monitor.base.BaseData

/**
 * A tracked event kept for the periodic upload; event is the path plus query string.
 */
class EventData : BaseData() {
    var event: String? = null
}
