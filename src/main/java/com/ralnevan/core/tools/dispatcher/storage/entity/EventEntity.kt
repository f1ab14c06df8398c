package com.ralnevan.core.tools.dispatcher.storage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the `event` table; the columns follow APMDatabase_Impl's schema.
 */
@Entity(tableName = "event")
data class EventEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val recordTime: Long = System.currentTimeMillis(),
    val event: String? = null,
    val exJson: String? = null,
)
