package com.ralnevan.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the `okhttp2` table; the columns follow APMDatabase_Impl's schema.
 */
@Entity(tableName = "okhttp2")
data class OkHttpEntity2(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val recordTime: Long = System.currentTimeMillis(),
    val url: String? = null,
    val requestSize: Long = 0,
    val responseSize: Long = 0,
    val startTime: Long = 0,
    val costTime: Long = 0,
    @ColumnInfo(name = "requestCode") val responseCode: Int = 0,
    val method: String? = null,
    val hostName: String = "",
    val ipList: String = "",
    val dnsCost: Long = 0,
    val tcpCost: Long = 0,
    val tlsCost: Long = 0,
    val firstPackageCost: Long = 0,
    val exJson: String? = null,
)
