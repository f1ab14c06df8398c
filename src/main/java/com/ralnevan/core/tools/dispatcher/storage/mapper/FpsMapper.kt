/*
 * Turns a frame-rate sample into its stored row and back. It copies fps, the duration, the stack
 * and the page names without change.
 */
package com.ralnevan.core.tools.dispatcher.storage.mapper

import com.ralnevan.core.tools.dispatcher.storage.entity.FpsEntity
import com.ralnevan.core.tools.monitor.jobs.fps.FpsData

/**
 * Converts between FpsData and its table row FpsEntity.
 */
object FpsMapper {
    /**
     * The stack and page names are String?, so the row receives null when the sample has none.
     */
    fun mapToEntity(data: FpsData) = FpsEntity(
        id = data.id, recordTime = data.recordTime, exJson = data.exJson,
        fps = data.fps, duration = data.duration, stackInfo = data.stackInfo,
        currentActivityName = data.currentActivityName, currentFragmentName = data.currentFragmentName,
    )

    /**
     * A new FpsData starts with BaseData's defaults, such as recordTime set to now. The row's
     * values overwrite all of them.
     */
    fun mapToData(entity: FpsEntity) = FpsData().also {
        it.id = entity.id
        it.recordTime = entity.recordTime
        it.exJson = entity.exJson
        it.fps = entity.fps
        it.duration = entity.duration
        it.stackInfo = entity.stackInfo
        it.currentActivityName = entity.currentActivityName
        it.currentFragmentName = entity.currentFragmentName
    }
}
