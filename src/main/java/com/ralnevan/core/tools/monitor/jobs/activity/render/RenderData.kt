package com.ralnevan.core.tools.monitor.jobs.activity.render

import com.ralnevan.core.tools.monitor.base.BaseData

/**
 * First-draw time of one activity, reported once per process by UiTracer.
 */
class RenderData : BaseData() {
    var activityName: String? = null
    var loadCost: Long = 0
    var renderCost: Long = 0
    var isFirstRender = true
}
