package com.ralnevan.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the `startup` table; the columns follow APMDatabase_Impl's schema.
 */
@Entity(tableName = "startup")
data class StartupEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val recordTime: Long = System.currentTimeMillis(),
    val startAt: Long = 0,
    val costTime: Long = 0,
    val startType: Int = 0,
    @ColumnInfo(name = "entryMap") val entry: String? = null,
    val exJson: String? = null,
)
