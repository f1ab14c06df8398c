/*
 * Callback receiving an upload outcome together with the records it applies to.
 */
package com.ralnevan.core.reporter.upload

import com.ralnevan.core.tools.dispatcher.storage.entity.LocalDataEntity

fun interface UploadLocalDataCallback {
    fun onFinish(success: Boolean, data: List<LocalDataEntity>)
}
