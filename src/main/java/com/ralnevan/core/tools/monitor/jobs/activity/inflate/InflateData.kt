/*
 * Carries one inflate measurement: the page kind, the page name, the elapsed milliseconds, and
 * whether this is the first report for that name.
 */
package com.ralnevan.core.tools.monitor.jobs.activity.inflate

import com.ralnevan.core.tools.monitor.base.BaseData

class InflateData : BaseData() {

    var inflateCost : Long = 0
    var pageType : String? = null
    var pageName : String? = null

    var isFirstInflate = false

    object PageType {
        const val ACTIVITY = "activity"
        const val FRAGMENT = "fragment"
        const val VIEW = "view"
    }

}
