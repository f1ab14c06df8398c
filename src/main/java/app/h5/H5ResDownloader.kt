/*
 * Keeps a zip of H5 resources unpacked in H5ResManager's resource directory, and records in local
 * config which URL is installed there. updateH5ResList asks PayConfigRepository for the current
 * zip config, stores its switch and starts downloadRes through MainThread.runInBackground.
 * downloadRes skips a URL that matches the stored one unless forced. When the download completes,
 * the zip is unzipped and then deleted. On success the URL is saved; on any failure the stored URL
 * is blanked, so the next check downloads again. Callbacks receive the task tag, which is the URL,
 * together with a success flag.
 */
package app.h5

import android.text.TextUtils
import app.h5.H5FileZipWriter
import app.util.FileUtils
import storage.ConfigStore
import app.log.Logger
import pay.config.PayConfigRepository
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import taskqueue.MainThread
import java.io.File
import java.io.FileInputStream

class H5ResDownloader {
    fun updateH5ResList() {
        Logger.instance.debug(TAG, "downH5ResList:: ")
        // A non-empty remote value is used only once: it is copied into local config and then
        // removed, so later runs read the local copy.
        val remoteResUrl = ConfigStore.remote().getString("h5_res_url")
        if (remoteResUrl != null && remoteResUrl != "") {
            ConfigStore.local().putString("h5_res_url", remoteResUrl)
            ConfigStore.remote().remove("h5_res_url")
        }
        val localResUrl = ConfigStore.local().getString("h5_res_url")
        PayConfigRepository.fetchH5ZipUrl(localResUrl) { success, config ->
            if (success) {
                Logger.instance.debug(TAG, "downH5ResList:: res url=${config?.url}, switch=${config?.switch}")
                // The switch is stored even when it is null; H5ResManager.isSwitchOn reads this
                // key.
                ConfigStore.local().putValue("h5_res_switch", config?.switch)

                MainThread.runInBackground {
                    // 10 becomes the queue's automatic retry count.
                    downloadRes(config?.url, 10)
                }
            } else {
                Logger.instance.error(TAG, "downH5ResList:: error")
            }
        }
    }


    fun downloadRes(url: String?, retryCount: Int, forceDownload: Boolean = false, callback: ((String, Boolean) -> Unit)? = null) {
        Logger.instance.debug(TAG, "downloadRes:: url= ${url}, retryCount=${retryCount}, forceDownload=${forceDownload}")
        Logger.instance.debug(TAG, "downloadRes:: current thread=${Thread.currentThread()}")
        var task: BaseDownloadTask? = null
        if ((url != null && url.startsWith("https://") && needDownload(url)) || forceDownload) {
            val baseH5Path: String = H5ResManager.getResDir() + File.separator
            task = FileDownloader.getImpl()
                .create(url)
                .setPath(baseH5Path, true)
                .setTag(url)

        }
        if (task == null) {
            Logger.instance.debug(TAG, "downloadRes:: task is null")
            return
        }
        val downloader = FileDownloadQueueSet(object : DownloadListener() {
            override fun completed(task: BaseDownloadTask?) {
                Logger.instance.debug(TAG, "downloadRes:: completed task=${task?.url}")
                val resZipFilePath = H5ResManager.getResDir() + File.separator + task?.filename
                // A completed event with no file on disk is handled as a failure.
                if (!File(resZipFilePath).exists()) {
                    Logger.instance.error(TAG, "downloadRes:: completed:: download error code = ${task?.status},msg=${task?.errorCause?.message} url=${task?.url}")
                    clearUrl(task, task?.errorCause?.message)
                    callback?.invoke(task?.tag.toString(), false)
                } else {
                    // The zip is deleted only after unzipRes returns, whether the unzip succeeded
                    // or failed.
                    MainThread.runInBackground {
                        unzipRes(resZipFilePath, task, callback)
                        //不管成功和失败都要删除下载的文件
                        FileUtils.deleteFileByPath(resZipFilePath)
                    }
                }
            }

            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                Logger.instance.error(TAG, "downloadRes::  error msg=${e?.message}")
                callback?.invoke(task?.tag.toString(), false)
                // Blanking the stored URL makes the next needDownload call see a mismatch and try
                // again.
                clearUrl(task, "download error msg=${e?.message}")
            }
        })
        // The retry count is set and the task queued before start() launches the download.
        downloader.setAutoRetryTimes(retryCount)
        downloader.downloadTogether(task)
        downloader.start()
    }

    /**
     * A null or empty URL never triggers a download. After clearUrl has run, any non-empty URL
     * counts as new.
     */
    fun needDownload(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        val lastUrl = ConfigStore.local().getString("h5_res_url")
        val need = lastUrl != url
        Logger.instance.debug(TAG, "needDownload:: url = $url, oldUrl = $lastUrl")
        return need
    }

    private fun clearUrl(task: BaseDownloadTask?, msg: String?) {
        ConfigStore.local().putValue("h5_res_url", "")
    }

    /**
     * If task is null, this stores the text "null".
     */
    fun saveUrl(task: BaseDownloadTask?) {
        ConfigStore.local().putValue("h5_res_url", task?.tag.toString())
    }

    private fun unzipRes(resZipFilePath: String, task: BaseDownloadTask?, callback: ((String, Boolean) -> Unit)?) {
        try {
            val fileInputStream = FileInputStream(resZipFilePath)
            // The Pair's first element is the success flag, and its second is the error message
            // that gets logged.
            val result = H5FileZipWriter.unzipToFolder(fileInputStream, H5ResManager.getResDir() + File.separator)
            if (result.first) {
                Logger.instance.debug(TAG, "downloadRes:: unzip success url=${task?.url}")
                saveUrl(task)
                callback?.invoke(task?.tag.toString(), true)
            } else {
                Logger.instance.error(TAG, "downloadRes:: unzip error msg-=${result.second} url=${task?.url}")
                clearUrl(task, "unzip error msg=${result.second}")
                callback?.invoke(task?.tag.toString(), false)
            }
        } catch (e: Exception) {
            Logger.instance.error(TAG, "downloadRes:: unzip error msg=${e.message} url=${task?.url}")
            clearUrl(task, "unzip error msg=${e.message}")
            callback?.invoke(task?.tag.toString(), false)
        }
    }

    // Base listener that ignores the remaining download callbacks
    abstract class DownloadListener : FileDownloadListener() {
        /**
         * Subclasses only need to supply completed and error.
         */
        override fun warn(task: BaseDownloadTask?) {
        }

        override fun paused(task: BaseDownloadTask?, offset: Int, length: Int) {
        }

        override fun pending(task: BaseDownloadTask?, offset: Int, length: Int) {
        }

        override fun progress(task: BaseDownloadTask?, offset: Int, length: Int) {
        }
    }

    companion object {
        private const val TAG = "H5ResDownloader"
    }
}
