package com.ralnevan.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the `okhttp3` table; the columns follow APMDatabase_Impl's schema.
 */
@Entity(tableName = "okhttp3")
data class OkHttpEntity3(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val recordTime: Long = System.currentTimeMillis(),
    val url: String? = null,
    val method: String? = null,
    val requestSize: Long = 0,
    val responseSize: Long = 0,
    @ColumnInfo(name = "requestCode") val responseCode: Int = 0,
    val hostName: String = "",
    val ipList: String = "",
    val startAt: Long = 0,
    val dnsStartAt: Long = 0,
    val dnsEndAt: Long = 0,
    val tcpStartAt: Long = 0,
    val tcpEndAt: Long = 0,
    val tlsStartAt: Long = 0,
    val tlsEndAt: Long = 0,
    val firstPackageStartAt: Long = 0,
    val firstPackageEndAt: Long = 0,
    val endAt: Long = 0,
    val exJson: String? = null,
)
