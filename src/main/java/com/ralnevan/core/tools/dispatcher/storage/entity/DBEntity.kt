package com.ralnevan.core.tools.dispatcher.storage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the `db` table; the columns follow APMDatabase_Impl's schema.
 */
@Entity(tableName = "db")
data class DBEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val recordTime: Long = System.currentTimeMillis(),
    val dbName: String? = null,
    val version: Int = 0,
    val tableName: String? = null,
    val sql: String? = null,
    val parameters: String? = null,
    val costTime: Float = 0f,
    val resultCount: Long = 0,
    val stackInfo: String? = null,
    val exJson: String? = null,
)
