/*
 * Copies a page inflation sample, with its page name, type, cost and first-inflate flag, to its
 * stored row and back without changing any value.
 */
package com.ralnevan.core.tools.dispatcher.storage.mapper

import com.ralnevan.core.tools.dispatcher.storage.entity.InflateEntity
import com.ralnevan.core.tools.monitor.jobs.activity.inflate.InflateData

/**
 * Converts between InflateData and its table row InflateEntity.
 */
object InflateMapper {
    /**
     * isFirstInflate is carried as a plain flag, and no value is derived or checked here.
     */
    fun mapToEntity(data: InflateData) = InflateEntity(
        id = data.id, recordTime = data.recordTime, exJson = data.exJson,
        pageName = data.pageName, pageType = data.pageType, inflateCost = data.inflateCost,
        isFirstInflate = data.isFirstInflate,
    )

    /**
     * Rebuilds an InflateData entirely from the row, so its id and recordTime match the stored
     * ones rather than new defaults.
     */
    fun mapToData(entity: InflateEntity) = InflateData().also {
        it.id = entity.id
        it.recordTime = entity.recordTime
        it.exJson = entity.exJson
        it.pageName = entity.pageName
        it.pageType = entity.pageType
        it.inflateCost = entity.inflateCost
        it.isFirstInflate = entity.isFirstInflate
    }
}
