/*
 * Times each OkHttp call by writing a SystemClock.elapsedRealtime() stamp into a field at every
 * lifecycle event OkHttp reports, and also records the url, method, resolved addresses and sizes.
 * Events arrive in call order: callStart, then DNS, TCP and TLS, then the header and body
 * exchanges. Each handler overwrites only its own field. When the call ends or fails,
 * calculateData copies the stamps into an OkHttpData3 record and passes it to MonitorManager, but
 * only if the current config enables recording for the call's url.
 */
package com.ralnevan.core.tools.monitor.jobs.okhttp

import android.os.SystemClock
import android.text.TextUtils

import app.util.NetworkUtils

import com.ralnevan.core.ApmService
import com.ralnevan.core.tools.monitor.MonitorManager

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response



/**
 * Every override calls super first. The fields hold a single set of values, and each one is
 * overwritten by the latest matching event.
 */
open class MonitorEventListener : EventListener() {
    private val TAG = javaClass.simpleName

    /**
     * 请求url
     */
    var mUrl: String = ""

    /**
     * 域名
     */
    var mDomainName = ""


    /**
     * Null until callStart copies the request method, e.g. "GET".
     */
    var mMethod: String? = null

    /**
     * 开始时间
     */
    var mStart: Long = 0

    /**
     * 结束时间
     */
    var mEnd: Long = 0

    /**
     * dns开始时间
     */
    var mDnsStart: Long = 0

    /**
     * dns结束时间
     */
    var mDnsEnd: Long = 0

    /**
     * dns解析得到的ip地址
     */
    var mIpList: List<String>? = null

    /**
     * tcp连接开始时间
     */
    var mConnectionStart: Long = 0

    /**
     * tcp连接结束时间
     */
    var mConnectionEnd: Long = 0

    /**
     * TLS连接开始时间
     */
    var mTlsStart: Long = 0

    /**
     * TLS连接结束时间
     */
    var mTlsEnd: Long = 0

    /**
     * 获取第一个数据包开始时间
     */
    var mResponseHeadersStart: Long = 0

    /**
     * 获取第一个数据包结束时间
     */
    var mResponseHeadersEnd: Long = 0

    /**
     * Set in callStart through getRequestSize. responseCode and responseSize are set later by the
     * response header and body events.
     */
    var requestSize: Long = 0
    var responseCode: Int = 0
    var responseSize: Long = 0


    var proxySelectStartAt: Long = 0
    var proxySelectEndAt: Long = 0
    var requestHeadersStartAt: Long = 0
    var requestHeadersEndAt: Long = 0

    var requestBodyStartAt: Long = 0
    var requestBodyEndAt: Long = 0

    var responseBodyStartAt: Long = 0
    var responseBodyEndAt: Long = 0

    var connectionAcquiredAt: Long = 0

    var connectionReleasedAt: Long = 0


    /**
     * Builds the record only when okHttpConfig.isEnableRecord(mUrl) is true, so callStart must
     * already have set mUrl. A stamp whose event never fired keeps its previous value, which is 0
     * on a fresh instance. For example, a call on a pooled connection gets no DNS, TCP or TLS
     * events.
     */
    private fun calculateData(e: Exception? = null) {
        if (ApmService.config.collect.okHttpConfig.isEnableRecord(mUrl)) {
            val okHttpData = OkHttpData3()
            okHttpData.url = mUrl
            okHttpData.hostName = mDomainName
            okHttpData.method = mMethod
            okHttpData.ipList = mIpList
            okHttpData.startAt = mStart
            okHttpData.dnsStartAt = mDnsStart
            okHttpData.dnsEndAt = mDnsEnd
            okHttpData.tcpStartAt = mConnectionStart
            okHttpData.tcpEndAt = mConnectionEnd
            okHttpData.tlsStartAt = mTlsStart
            okHttpData.tlsEndAt = mTlsEnd
            okHttpData.firstPackageStartAt = mResponseHeadersStart
            okHttpData.firstPackageEndAt = mResponseHeadersEnd
            okHttpData.endAt = mEnd
            // On a connected device, an exception with message "timeout" gives
            // "net_available=true&message=timeout". A null message leaves the text after
            // "message=" empty, and a call without an exception gets an empty string.
            okHttpData.message = "${if (e != null) "net_available=${NetworkUtils.isConnected(ApmService.context)}&message=${e.message ?: ""}" else ""}"
            // The full stack trace text on failure, otherwise an empty string.
            okHttpData.stack_track = e?.let { android.util.Log.getStackTraceString(it) } ?: ""
            MonitorManager.arrangeData(okHttpData)
        }
    }

    /**
     * Success path. mEnd is stamped before calculateData runs, so endAt is this event's time.
     */
    override fun callEnd(call: Call) {
        super.callEnd(call)
        mEnd = SystemClock.elapsedRealtime()
        calculateData()
    }

    /**
     * Failure path. It passes the IOException so the record carries network state, the message and
     * the stack trace.
     */
    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        mEnd = SystemClock.elapsedRealtime()
        calculateData(ioe)
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        mStart = SystemClock.elapsedRealtime()
        // calculateData later checks this url string against the recording config.
        mUrl = call.request().url.toString()
        requestSize = getRequestSize(call.request())
        mMethod = call.request().method
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        mConnectionEnd = SystemClock.elapsedRealtime()
    }

    /**
     * A failed attempt also closes the TCP span. If OkHttp then tries another route, connectStart
     * overwrites mConnectionStart, so the span covers only the last attempt.
     */
    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        mConnectionEnd = SystemClock.elapsedRealtime()
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        mConnectionStart = SystemClock.elapsedRealtime()
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        connectionAcquiredAt = SystemClock.elapsedRealtime()
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        connectionReleasedAt = SystemClock.elapsedRealtime()

    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        mDnsEnd = SystemClock.elapsedRealtime()
        mIpList = inetAddressList.map { it.hostAddress }
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        mDnsStart = SystemClock.elapsedRealtime()
        // domainName becomes hostName in the record. It stays empty if the call skips DNS.
        mDomainName = domainName
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        requestBodyEndAt = SystemClock.elapsedRealtime()
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        requestBodyStartAt = SystemClock.elapsedRealtime()
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        requestHeadersEndAt = SystemClock.elapsedRealtime()
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        requestHeadersStartAt = SystemClock.elapsedRealtime()
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        responseBodyEndAt = SystemClock.elapsedRealtime()
        // byteCount is the body byte total OkHttp reports at the end of the body.
        responseSize = byteCount
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        responseBodyStartAt = SystemClock.elapsedRealtime()
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        mResponseHeadersEnd = SystemClock.elapsedRealtime()
        // The HTTP status code, available once the headers are parsed.
        this.responseCode = response.code
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        mResponseHeadersStart = SystemClock.elapsedRealtime()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        mTlsEnd = SystemClock.elapsedRealtime()
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        mTlsStart = SystemClock.elapsedRealtime()
    }


    // Uses the body's content length when known, otherwise the byte size of the url
    private fun getRequestSize(request: Request?): Long {
        // A null request or an empty url string yields 0.
        if (request == null || TextUtils.isEmpty(request.url.toString())) {
            return 0
        }
        val requestBody = request.body
        if (requestBody == null) {
            return request.url.toString().toByteArray(Charsets.UTF_8).size.toLong()
        } else {
            val contentLength = requestBody.contentLength()
            if (contentLength > 0) {
                return contentLength
            }
            return request.url.toString().toByteArray(Charsets.UTF_8).size.toLong()
        }
    }

}
