package com.ralnevan.core.tools.dispatcher.storage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the `inflate` table; the columns follow APMDatabase_Impl's schema.
 */
@Entity(tableName = "inflate")
data class InflateEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val recordTime: Long = System.currentTimeMillis(),
    val pageName: String? = null,
    val pageType: String? = null,
    val inflateCost: Long = 0,
    val isFirstInflate: Boolean = false,
    val exJson: String? = null,
)
