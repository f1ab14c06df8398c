/*
 * Converts a timed method call (class, method and cost in ms) between its sample and its stored
 * row.
 */
package com.ralnevan.core.tools.dispatcher.storage.mapper

import com.ralnevan.core.tools.dispatcher.storage.entity.FunctionEntity
import com.ralnevan.core.tools.monitor.jobs.function.FunctionData

/**
 * Converts between FunctionData and its table row FunctionEntity (which has no exJson column).
 */
object FunctionMapper {
    /**
     * exJson is not passed, so any extra JSON attached to a FunctionData is not stored.
     */
    fun mapToEntity(data: FunctionData) = FunctionEntity(
        id = data.id, recordTime = data.recordTime,
        clsName = data.clsName, funcName = data.funcName, cost = data.cost,
    )

    /**
     * No exJson is set here, so the restored sample keeps BaseData's default for it, which is
     * null.
     */
    fun mapToData(entity: FunctionEntity) = FunctionData().also {
        it.id = entity.id
        it.recordTime = entity.recordTime
        it.clsName = entity.clsName
        it.funcName = entity.funcName
        it.cost = entity.cost
    }
}
