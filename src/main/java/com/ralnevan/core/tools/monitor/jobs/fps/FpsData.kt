package com.ralnevan.core.tools.monitor.jobs.fps

import com.ralnevan.core.tools.monitor.base.BaseData

/**
 * Frame rate measured over duration ms on one page.
 */
class FpsData : BaseData() {
    var fps: Int = 0
    var duration: Float = 0f
    var stackInfo: String? = null
    var currentActivityName: String? = null
    var currentFragmentName: String? = null
}
