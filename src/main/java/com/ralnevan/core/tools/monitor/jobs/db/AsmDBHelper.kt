/*
 * Turns the start and end times of a finished Room query into a DBData record and passes it to
 * MonitorManager if it clears the configured filters. recordQueryFunction reads the name, version,
 * row count and SQL. processData builds and filters the record inside a TaskScheduler task.
 */
package com.ralnevan.core.tools.monitor.jobs.db

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import com.ralnevan.core.ApmService
import com.ralnevan.core.logger
import com.ralnevan.core.tools.base.utils.TaskScheduler
import com.ralnevan.core.tools.monitor.MonitorManager

object AsmDBHelper {
    private const val TAG = "AsmDbHelper"

    private fun processData(
        dbName: String?,
        version: Int,
        count: Int,
        sql: String?,
        query: SupportSQLiteQuery,
        endTime: Long,
        start: Long
    ) {
        TaskScheduler.execute(Runnable {
            val data = DBData()
            data.dbName = dbName
            data.version = version
            data.resultCount = count.toLong()
            data.sql = sql
            data.tableName = SqlUtil.getTableName(sql)
            data.costTime = (endTime - start).toFloat()
            val dbConfig = ApmService.config.collect.dbConfig
            // The filters run in order: fast queries first, then unlisted databases, then unlisted
            // tables. Parameters are read by reflection only for records that pass all three.
            if (data.costTime <= dbConfig.minTime) {
                return@Runnable
            }
            // This is a substring test against the config's string form, with every ".db" removed
            // from the name. A null name becomes "", which any string contains, so it passes.
            if (!dbConfig.databases.toString().contains(data.dbName?.replace(Regex("\\.db"), "") ?: "")) {
                return@Runnable
            }
            if (!dbConfig.tables.toString().contains(data.tableName ?: "")) {
                return@Runnable
            }
            data.parameters = SqlUtil.getParameters(query)
            logger.d(TAG, "data = $data")
            MonitorManager.arrangeData(data)
        })
    }

    // Records a Room query for monitoring
    @JvmStatic
    fun recordQueryFunction(
        sTime: Long,
        endTime: Long,
        db: RoomDatabase,
        cursor: Cursor,
        query: SupportSQLiteQuery
    ) {
        // processData takes endTime before the start time.
        val dbName = db.openHelper.databaseName
        val dbVersion = db.openHelper.writableDatabase.version
        val count = cursor.count
        val sql = query.sql
        processData(dbName, dbVersion, count, sql, query, endTime, sTime)
    }
}
