/*
 * Holds one request's url, sizes, timing and status code as a BaseData record.
 */
package com.ralnevan.core.tools.monitor.jobs.okhttp

import com.ralnevan.core.tools.monitor.base.BaseData

class OkHttpData : BaseData() {
    var url: String? = null
    var requestSize: Long = 0
    var responseSize: Long = 0
    var costTime: Long = 0
    var startTime: Long = 0
    var responseCode: Int = 0
}
