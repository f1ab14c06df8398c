package com.ralnevan.core.tools.dispatcher.storage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the `function` table; the columns follow APMDatabase_Impl's schema.
 */
@Entity(tableName = "function")
data class FunctionEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val recordTime: Long = System.currentTimeMillis(),
    val clsName: String? = null,
    val funcName: String? = null,
    val cost: Long = 0,
)
