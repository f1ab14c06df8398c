/*
 * Stores a per-request network sample with its phase costs as a row and reads it back. Every field
 * is copied unchanged except ipList. The row keeps ipList as one comma-joined string, and
 * mapToData splits that string back into a list.
 */
package com.ralnevan.core.tools.dispatcher.storage.mapper

import com.ralnevan.core.tools.dispatcher.storage.entity.OkHttpEntity2
import com.ralnevan.core.tools.monitor.jobs.okhttp.OkHttpData2

/**
 * Converts between OkHttpData2 and its table row OkHttpEntity2.
 */
object OkHttp2Mapper {
    /**
     * A null ipList is stored as an empty string. A list like ["a", "b"] is stored as "a,b".
     */
    fun mapToEntity(data: OkHttpData2) = OkHttpEntity2(
        id = data.id, recordTime = data.recordTime, exJson = data.exJson,
        url = data.url, requestSize = data.requestSize, responseSize = data.responseSize,
        startTime = data.startTime, costTime = data.costTime, responseCode = data.responseCode,
        method = data.method, hostName = data.hostName, ipList = data.ipList?.joinToString(",") ?: "",
        dnsCost = data.dnsCost, tcpCost = data.tcpCost, tlsCost = data.tlsCost,
        firstPackageCost = data.firstPackageCost,
    )

    fun mapToData(entity: OkHttpEntity2) = OkHttpData2().also {
        it.id = entity.id
        it.recordTime = entity.recordTime
        it.exJson = entity.exJson
        it.url = entity.url
        it.requestSize = entity.requestSize
        it.responseSize = entity.responseSize
        it.startTime = entity.startTime
        it.costTime = entity.costTime
        it.responseCode = entity.responseCode
        it.method = entity.method
        it.hostName = entity.hostName
        // Splitting "" gives [""], and the filter removes that piece, so an empty stored string
        // comes back as an empty list, not null. "a,,b" comes back as [a, b].
        it.ipList = entity.ipList.split(",").filter { ip -> ip.isNotEmpty() }
        it.dnsCost = entity.dnsCost
        it.tcpCost = entity.tcpCost
        it.tlsCost = entity.tlsCost
        it.firstPackageCost = entity.firstPackageCost
    }
}
