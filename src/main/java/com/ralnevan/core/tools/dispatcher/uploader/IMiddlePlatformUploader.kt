package com.ralnevan.core.tools.dispatcher.uploader

/**
 * Uploads one event of an SDK (skuType, e.g. "im") as path plus parameters to the shared project.
 */
interface IMiddlePlatformUploader {
    fun uploadData(skuType: String, path: String, map: Map<String, String>)
}
