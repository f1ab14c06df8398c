/*
 * Converts the network sample that keeps each phase's raw start and end times into its stored row
 * and back. Timestamps, sizes, method and response code are copied unchanged. The IP list is
 * joined with commas on the way in and split on the way out.
 */
package com.ralnevan.core.tools.dispatcher.storage.mapper

import com.ralnevan.core.tools.dispatcher.storage.entity.OkHttpEntity3
import com.ralnevan.core.tools.monitor.jobs.okhttp.OkHttpData3

/**
 * Converts between OkHttpData3 and its table row OkHttpEntity3.
 */
object OkHttp3Mapper {
    /**
     * message and stack_track are not passed to the row, so a failed call's message and stack are
     * not stored by this mapper. Phases that did not run keep their 0 timestamps in the row.
     */
    fun mapToEntity(data: OkHttpData3) = OkHttpEntity3(
        id = data.id, recordTime = data.recordTime, exJson = data.exJson,
        url = data.url, method = data.method, requestSize = data.requestSize,
        responseSize = data.responseSize, responseCode = data.responseCode, hostName = data.hostName,
        ipList = data.ipList?.joinToString(",") ?: "", startAt = data.startAt,
        dnsStartAt = data.dnsStartAt, dnsEndAt = data.dnsEndAt, tcpStartAt = data.tcpStartAt,
        tcpEndAt = data.tcpEndAt, tlsStartAt = data.tlsStartAt, tlsEndAt = data.tlsEndAt,
        firstPackageStartAt = data.firstPackageStartAt, firstPackageEndAt = data.firstPackageEndAt,
        endAt = data.endAt,
    )

    /**
     * This method sets no value for message and stack_track, so a restored sample has both at
     * their default, an empty string.
     */
    fun mapToData(entity: OkHttpEntity3) = OkHttpData3().also {
        it.id = entity.id
        it.recordTime = entity.recordTime
        it.exJson = entity.exJson
        it.url = entity.url
        it.method = entity.method
        it.requestSize = entity.requestSize
        it.responseSize = entity.responseSize
        it.responseCode = entity.responseCode
        it.hostName = entity.hostName
        // The filter drops the single "" piece that splitting an empty string yields, so a null
        // ipList round-trips as an empty list.
        it.ipList = entity.ipList.split(",").filter { ip -> ip.isNotEmpty() }
        it.startAt = entity.startAt
        it.dnsStartAt = entity.dnsStartAt
        it.dnsEndAt = entity.dnsEndAt
        it.tcpStartAt = entity.tcpStartAt
        it.tcpEndAt = entity.tcpEndAt
        it.tlsStartAt = entity.tlsStartAt
        it.tlsEndAt = entity.tlsEndAt
        it.firstPackageStartAt = entity.firstPackageStartAt
        it.firstPackageEndAt = entity.firstPackageEndAt
        it.endAt = entity.endAt
    }
}
