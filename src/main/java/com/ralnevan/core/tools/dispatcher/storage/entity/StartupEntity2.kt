package com.ralnevan.core.tools.dispatcher.storage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the `startup2` table; the columns follow APMDatabase_Impl's schema.
 */
@Entity(tableName = "startup2")
data class StartupEntity2(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val recordTime: Long = System.currentTimeMillis(),
    val startType: Int = 0,
    val functionMap: String? = null,
    val firstShownActivity: String? = null,
    val applicationStartAt: Long = 0,
    val applicationOnCreateStartAt: Long = 0,
    val applicationOnCreateEndAt: Long = 0,
    val applicationEndAt: Long = 0,
    val launchActivityStartAt: Long = 0,
    val launchActivityRenderStartAt: Long = 0,
    val firstScreenAt: Long = 0,
    val exJson: String? = null,
)
