/*
 * Runnable that pushes all stored records through an uploader in one batch. It locks them first
 * and lets each upload result update their marks in the store. Any exception is logged instead of
 * escaping run.
 */
package com.ralnevan.core.reporter.upload

import com.ralnevan.core.logger
import com.ralnevan.core.tools.dispatcher.storage.IStorageManager
import com.ralnevan.core.tools.dispatcher.uploader.IUploader

class UploadTask(private val uploader: IUploader, private val store: IStorageManager) : Runnable {

    private val TAG = UploadTask::class.java.simpleName

    override fun run() {
        try {
            val allRecords = store.getData()
            // 上传
            if (allRecords.isNotEmpty()) {
                // 上传分组，上传一批，把所有的加锁
                store.lockData(allRecords)
                // Locking comes before the upload call, so records are already locked when a
                // result callback marks them.
                uploader.uploadLocalData(allRecords) { success, data ->
                    // 根据上传的结果修改标记
                    store.markResult(success, data)
                }
                logger.info(TAG,"run :: uploading : count = ${allRecords.size} ")
            } else {
                logger.info(TAG,"run :: no local data")
            }
        } catch (exp: Exception) {
            logger.error(TAG,"run :: error, exp = ${exp.message}")
            exp.printStackTrace()
        }
    }
}
