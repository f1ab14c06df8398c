/*
 * Holds one request's host, method, resolved addresses, sizes and status, plus separate DNS, TCP
 * and TLS costs, as a BaseData record.
 */
package com.ralnevan.core.tools.monitor.jobs.okhttp

import com.ralnevan.core.tools.monitor.base.BaseData

class OkHttpData2 : BaseData() {
    var hostName = ""
    var url: String? = null
    var method: String? = null
    var ipList: List<String>? = null
    var requestSize: Long = 0
    var responseSize: Long = 0
    var costTime: Long = 0
    var startTime: Long = 0
    var responseCode: Int = 0

    var dnsCost: Long = 0
    var tcpCost: Long = 0
    var tlsCost: Long = 0

    /**
     * 从发送请求到收到服务器响应的消耗时间
     */
    var firstPackageCost: Long = 0
}
