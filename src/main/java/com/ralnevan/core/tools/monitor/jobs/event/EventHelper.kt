package com.ralnevan.core.tools.monitor.jobs.event

import com.ralnevan.core.tools.monitor.MonitorManager

/**
 * Stores events that are not uploaded at once; they go out with the next upload task.
 */
object EventHelper {
    fun recordData(data: Map<String, String>) {
        MonitorManager.arrangeData(EventData().also { it.event = data["event"] })
    }
}
