package com.ralnevan.core.tools.dispatcher.storage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the `render` table; the columns follow APMDatabase_Impl's schema.
 */
@Entity(tableName = "render")
data class RenderEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val recordTime: Long = System.currentTimeMillis(),
    val activityName: String? = null,
    val loadCost: Long = 0,
    val renderCost: Long = 0,
    val isFirstRender: Boolean = false,
    val exJson: String? = null,
)
