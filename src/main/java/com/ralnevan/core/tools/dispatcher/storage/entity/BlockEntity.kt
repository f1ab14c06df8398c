package com.ralnevan.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the `block` table; the columns follow APMDatabase_Impl's schema.
 */
@Entity(tableName = "block")
data class BlockEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val recordTime: Long = System.currentTimeMillis(),
    val blockCost: Long = 0,
    @ColumnInfo(defaultValue = "0") val checkInterval: Long = 0,
    @ColumnInfo(defaultValue = "0") val checkTimes: Long = 0,
    @ColumnInfo(defaultValue = "NULL") val reason: String? = null,
    val stackInfo: String? = null,
    @ColumnInfo(defaultValue = "NULL") val anrInfo: String? = null,
    @ColumnInfo(defaultValue = "NULL") val msgId: String? = null,
    val currentActivityName: String? = null,
    val currentFragmentName: String? = null,
    val exJson: String? = null,
)
