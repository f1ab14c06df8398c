package com.ralnevan.core.tools.monitor.jobs.function

import com.ralnevan.core.tools.monitor.base.BaseData

/**
 * Time one method took, in ms.
 */
class FunctionData : BaseData() {
    var clsName: String? = null
    var funcName: String? = null
    var cost: Long = 0
}
