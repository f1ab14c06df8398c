package com.ralnevan.core.tools.monitor.jobs.activity.startup

import com.ralnevan.core.tools.monitor.base.BaseData

/**
 * One cold, initial or warm start as ActivityRecorder measures it. The *At fields are offsets in
 * ms from the application start, except applicationStartAt, which is the wall-clock start time.
 */
class StartupData2 : BaseData() {
    var start_type: String = ""
    var cost: Long = 0
    var stack: String = ""
    var firstShownActivity: String? = null
    var functionMap: Map<String, Long>? = null
    var applicationStartAt: Long = 0
    var applicationOnCreateStartAt: Long = 0
    var applicationOnCreateEndAt: Long = 0
    var applicationEndAt: Long = 0
    var launchActivityStartAt: Long = 0
    var launchActivityRenderStartAt: Long = 0
    var firstScreenAt: Long = 0
}
