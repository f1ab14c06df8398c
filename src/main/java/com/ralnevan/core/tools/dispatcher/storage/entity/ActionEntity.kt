package com.ralnevan.core.tools.dispatcher.storage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the `action` table; the columns follow APMDatabase_Impl's schema.
 */
@Entity(tableName = "action")
data class ActionEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val recordTime: Long = System.currentTimeMillis(),
    val actionType: String? = null,
    val actionName: String? = null,
    val actionValue: String? = null,
    val exJson: String? = null,
)
