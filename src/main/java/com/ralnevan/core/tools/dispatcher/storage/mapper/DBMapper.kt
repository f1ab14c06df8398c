/*
 * Carries a recorded database query between its sample and its stored row, field for field. Values
 * pass through unchanged, including the SQL text, the parameters, the result count and the stack.
 */
package com.ralnevan.core.tools.dispatcher.storage.mapper

import com.ralnevan.core.tools.dispatcher.storage.entity.DBEntity
import com.ralnevan.core.tools.monitor.jobs.db.DBData

/**
 * Converts between DBData and its table row DBEntity.
 */
object DBMapper {
    /**
     * Every argument is named, so a new column needs one argument here and one matching assignment
     * in mapToData.
     */
    fun mapToEntity(data: DBData) = DBEntity(
        id = data.id, recordTime = data.recordTime, exJson = data.exJson,
        dbName = data.dbName, version = data.version, tableName = data.tableName, sql = data.sql,
        parameters = data.parameters, costTime = data.costTime, resultCount = data.resultCount,
        stackInfo = data.stackInfo,
    )

    /**
     * Fills a new DBData from the row and overwrites its defaults, id and recordTime included.
     */
    fun mapToData(entity: DBEntity) = DBData().also {
        it.id = entity.id
        it.recordTime = entity.recordTime
        it.exJson = entity.exJson
        it.dbName = entity.dbName
        it.version = entity.version
        it.tableName = entity.tableName
        it.sql = entity.sql
        it.parameters = entity.parameters
        it.costTime = entity.costTime
        it.resultCount = entity.resultCount
        it.stackInfo = entity.stackInfo
    }
}
