package com.ralnevan.core.tools.dispatcher.storage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the `fps` table; the columns follow APMDatabase_Impl's schema.
 */
@Entity(tableName = "fps")
data class FpsEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val recordTime: Long = System.currentTimeMillis(),
    val fps: Int = 0,
    val duration: Float = 0f,
    val stackInfo: String? = null,
    val currentActivityName: String? = null,
    val currentFragmentName: String? = null,
    val exJson: String? = null,
)
