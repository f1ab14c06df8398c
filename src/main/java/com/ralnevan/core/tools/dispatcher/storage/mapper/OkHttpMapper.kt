/*
 * Copies the basic per-request sample (URL, sizes, start time, cost, response code) to its stored
 * row and back, unchanged.
 */
package com.ralnevan.core.tools.dispatcher.storage.mapper

import com.ralnevan.core.tools.dispatcher.storage.entity.OkHttpEntity
import com.ralnevan.core.tools.monitor.jobs.okhttp.OkHttpData

/**
 * Converts between OkHttpData and its table row OkHttpEntity.
 */
object OkHttpMapper {
    /**
     * Unlike OkHttp2Mapper and OkHttp3Mapper, there is no IP list to join here, so every value
     * passes straight through.
     */
    fun mapToEntity(data: OkHttpData) = OkHttpEntity(
        id = data.id, recordTime = data.recordTime, exJson = data.exJson,
        url = data.url, requestSize = data.requestSize, responseSize = data.responseSize,
        startTime = data.startTime, costTime = data.costTime, responseCode = data.responseCode,
    )

    /**
     * A new OkHttpData is filled from the row, so its id and recordTime are the stored ones.
     */
    fun mapToData(entity: OkHttpEntity) = OkHttpData().also {
        it.id = entity.id
        it.recordTime = entity.recordTime
        it.exJson = entity.exJson
        it.url = entity.url
        it.requestSize = entity.requestSize
        it.responseSize = entity.responseSize
        it.startTime = entity.startTime
        it.costTime = entity.costTime
        it.responseCode = entity.responseCode
    }
}
