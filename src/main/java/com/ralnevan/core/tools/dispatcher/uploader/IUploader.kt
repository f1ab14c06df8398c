package com.ralnevan.core.tools.dispatcher.uploader

import android.content.Context
import com.ralnevan.core.reporter.upload.UploadDataCallback
import com.ralnevan.core.reporter.upload.UploadLocalDataCallback
import com.ralnevan.core.tools.dispatcher.storage.entity.LocalDataEntity

/**
 * Sends APM data to the log service: one record to a log store (uploadData), or stored records
 * grouped by their type's log store (uploadLocalData).
 */
interface IUploader {
    fun initialize(context: Context)

    fun uploadData(
        project: String?,
        logStore: String,
        properties: Map<String, String>,
        commonData: Map<String, String> = emptyMap(),
        function: UploadDataCallback? = null
    )

    fun uploadLocalData(data: List<LocalDataEntity>, function: UploadLocalDataCallback?)
}
