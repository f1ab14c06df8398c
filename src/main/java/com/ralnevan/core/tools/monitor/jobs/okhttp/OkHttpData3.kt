package com.ralnevan.core.tools.monitor.jobs.okhttp

import com.ralnevan.core.tools.monitor.base.BaseData

/**
 * Per-request record with the raw start and end time of each phase (0 when a phase did not run),
 * plus the failure message and stack when the call failed.
 */
class OkHttpData3 : BaseData() {
    var url: String? = null
    var hostName = ""
    var method: String? = null
    var ipList: List<String>? = null
    var requestSize: Long = 0
    var responseSize: Long = 0
    var responseCode: Int = 0
    var startAt: Long = 0
    var dnsStartAt: Long = 0
    var dnsEndAt: Long = 0
    var tcpStartAt: Long = 0
    var tcpEndAt: Long = 0
    var tlsStartAt: Long = 0
    var tlsEndAt: Long = 0
    var firstPackageStartAt: Long = 0
    var firstPackageEndAt: Long = 0
    var endAt: Long = 0
    var message: String = ""
    var stack_track: String = ""
}
