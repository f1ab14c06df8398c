package com.ralnevan.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ralnevan.core.tools.dispatcher.storage.constant.DataType

/**
 * One record waiting for upload in `local_data`: properties is the record's JSON. status 1 waits
 * for upload, 2 is locked by a running upload, 0 was uploaded in debug mode.
 */
@Entity(tableName = "local_data")
data class LocalDataEntity(
    @ColumnInfo(name = "record_time") val recordTime: Long,
    val type: DataType,
    val uuid: String,
    @ColumnInfo(name = "instance_id") val instanceId: String,
    val process: String,
    val properties: String,
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    var status: Int = 1

    @ColumnInfo(name = "upload_times")
    var uploadTimes: Int = 0
}
