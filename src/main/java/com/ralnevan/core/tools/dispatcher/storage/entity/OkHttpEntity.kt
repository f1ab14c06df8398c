package com.ralnevan.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the `okhttp` table; the columns follow APMDatabase_Impl's schema.
 */
@Entity(tableName = "okhttp")
data class OkHttpEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val recordTime: Long = System.currentTimeMillis(),
    val url: String? = null,
    val requestSize: Long = 0,
    val responseSize: Long = 0,
    val startTime: Long = 0,
    val costTime: Long = 0,
    @ColumnInfo(name = "requestCode") val responseCode: Int = 0,
    val exJson: String? = null,
)
