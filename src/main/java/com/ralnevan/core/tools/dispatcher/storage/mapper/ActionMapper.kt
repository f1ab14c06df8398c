/*
 * Copies each ActionData field to or from an ActionEntity, one field at a time, with nothing
 * computed.
 */
package com.ralnevan.core.tools.dispatcher.storage.mapper

import com.ralnevan.core.tools.dispatcher.storage.entity.ActionEntity
import com.ralnevan.core.tools.monitor.jobs.useraction.ActionData

/**
 * Converts between ActionData and its table row ActionEntity.
 */
object ActionMapper {
    /**
     * The id passes through unchanged, so data with id 0 becomes a new row on ActionDao_Impl's
     * insert instead of replacing one.
     */
    fun mapToEntity(data: ActionData) = ActionEntity(
        id = data.id, recordTime = data.recordTime, exJson = data.exJson,
        actionType = data.actionType, actionName = data.actionName, actionValue = data.actionValue,
    )

    fun mapToData(entity: ActionEntity) = ActionData().also {
        it.id = entity.id
        it.recordTime = entity.recordTime
        it.exJson = entity.exJson
        it.actionType = entity.actionType
        it.actionName = entity.actionName
        it.actionValue = entity.actionValue
    }
}
