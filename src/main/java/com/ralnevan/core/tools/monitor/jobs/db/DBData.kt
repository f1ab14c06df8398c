/*
 * Holds one monitored query: its SQL, table, database, version, duration, row count and
 * parameters.
 */
package com.ralnevan.core.tools.monitor.jobs.db

import com.ralnevan.core.tools.monitor.base.BaseData

class DBData : BaseData() {
    var sql: String? = null

    var tableName: String? = null

    var stackInfo: String? = null

    var dbName: String? = null

    var version: Int = 0

    var costTime: Float = 0f

    var resultCount: Long = 0

    var parameters: String? = null
}
