package com.ralnevan.core.tools.monitor.jobs.useraction

import com.ralnevan.core.tools.monitor.base.BaseData

/**
 * One user action (type, name, value).
 */
class ActionData : BaseData() {
    var actionType: String? = null
    var actionName: String? = null
    var actionValue: String? = null
}
