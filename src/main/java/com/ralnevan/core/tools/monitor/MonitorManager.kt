package com.ralnevan.core.tools.monitor

import com.ralnevan.core.ApmService
import com.ralnevan.core.tools.monitor.base.BaseData

/**
 * Entry point for monitors: hands each sample to ApmService's dispatcher, which stores or uploads it.
 */
object MonitorManager {
    @JvmStatic
    fun arrangeData(data: BaseData) {
        ApmService.dataDispatcher.dispatchData(data)
    }
}
