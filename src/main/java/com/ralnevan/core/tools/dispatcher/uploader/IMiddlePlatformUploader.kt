package com.ralnevan.core.tools.dispatcher.uploader

/**
 * Uploads one event of an SDK (sdkType, e.g. "im") as path plus parameters to the shared project.
 */
interface IMiddlePlatformUploader {
    fun uploadData(sdkType: String, path: String, map: Map<String, String>)
}
