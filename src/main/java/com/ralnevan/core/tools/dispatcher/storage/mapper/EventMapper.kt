/*
 * Copies a tracked event's id, time, extra JSON and event text between the sample and its row,
 * both ways and unchanged.
 */
package com.ralnevan.core.tools.dispatcher.storage.mapper

import com.ralnevan.core.tools.dispatcher.storage.entity.EventEntity
import com.ralnevan.core.tools.monitor.jobs.event.EventData

/**
 * Converts between EventData and its table row EventEntity.
 */
object EventMapper {
    fun mapToEntity(data: EventData) = EventEntity(
        id = data.id, recordTime = data.recordTime, exJson = data.exJson,
        event = data.event,
    )

    /**
     * A new EventData gets the current time as recordTime, and the row's time replaces it here. A
     * null event stays null.
     */
    fun mapToData(entity: EventEntity) = EventData().also {
        it.id = entity.id
        it.recordTime = entity.recordTime
        it.exJson = entity.exJson
        it.event = entity.event
    }
}
