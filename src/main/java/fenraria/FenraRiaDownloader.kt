/*
 * Downloads and caches gift animation resources that arrive as zip archives. Resource metadata
 * (id, url, gift_type) is fetched through GiftResourceRepository and kept as JSON under
 * "gift_res_url" in the external ConfigStore. Per-gift entries keyed "gift_res_id<id>" record the
 * zip name of the last successful unpack. downloadRes queues the zip downloads with
 * FileDownloader, unpacks each finished archive into filesDir/svga_res on a background thread,
 * then writes or blanks that per-gift entry. Callbacks receive the gift id taken from the task
 * tag, together with a success flag.
 */
package fenraria

import android.text.TextUtils
import com.business.gift.download.bean.FenraRiaResponse
import com.core.common.utils.AppContextHolder
import storage.ConfigStore
import com.google.gson.Gson
import app.file.FileZipWriter
import app.file.FenraRiaUtil
import app.gift.download.GiftResourceRepository
import app.gift.GiftDownloadTracker
import java.io.File
import java.io.FileInputStream
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import taskqueue.MainThread
import text.isNullLiteral
import app.util.FileUtils
import app.util.JsonUtils

/**
 * The repository is nullable. When it is null, no metadata is fetched and only entries already
 * cached in the external store can be used.
 */
class FenraRiaDownloader(private val downloader: GiftResourceRepository?) : gift.download.FenraRiaDownloader {

    private val tag = "FenraRiaDownloader"

    /**
     * Runs at construction and stores the full untyped list, so findFenraRia can resolve ids
     * without a network call once this has succeeded.
     */
    init {
        //init 请求礼物资源
        downloader?.fetchFenraRia(null) { isSuccess, response ->
            if (isSuccess) {
                ConfigStore.externalStore().putString("gift_res_url", JsonUtils.toJson(response))
            }
        }
    }

    /**
     * Uses cached metadata for the id when it exists, and otherwise fetches metadata for just this
     * id. Either way, the download runs through downloadRes with 10 retries. The callback only
     * fires if a download task was actually created.
     */
    override fun downSingleFenraRia(id: String?, force: Boolean, cb: ((success: Boolean) -> Unit)?) {
        // Ids are never fetched before the app context is ready, because getSvgaResDir and the
        // file checks need it.
        if (id == null || !AppContextHolder.isReady()) {
            return
        }
        val tracker = GiftDownloadTracker
        tracker.logger.info(tag, "downSingleFenraRia:: ")
        // This is declared var because the fetch callback below assigns the looked-up entry into
        // it.
        var fenraRia = findFenraRia(id)
        if (fenraRia == null) {
            // 调用资源下载
            downloader?.fetchFenraRiaWithIds(listOf(id)) { isSuccess, response ->
                if (isSuccess) {
                    tracker.logger.info(tag, "downSingleFenraRia:: res list size=${response?.resUrlList?.size}")
                    fenraRia = response?.resUrlList?.firstOrNull {
                        it.id == id
                    }
                    MainThread.runInBackground {
                        // fenraRia may still be null if the response did not contain this id. The
                        // null entry is then filtered out in downloadRes and cb is never invoked.
                        downloadRes(listOf(fenraRia), 10, force) { tag, isSuccess ->
                            // 只对当前礼物做回调,避免无关礼物回调
                            if (tag == id) {
                                cb?.invoke(isSuccess)
                            }
                        }
                    }
                } else {
                    tracker.logger.error(tag, "downSingleFenraRia:: error")
                }
            }
        } else {
            // 下载文件
            MainThread.runInBackground {
                downloadRes(listOf(fenraRia), 10, force) { tag, isSuccess ->
                    // 只对当前礼物做回调,避免无关礼物回调
                    if (tag == id) {
                        cb?.invoke(isSuccess)
                    }
                }
            }
        }
    }

    /**
     * Returns true when the stored zip name for this id differs from the name derived from the
     * current URL, meaning a download is needed. If the URL changes so that getZipName yields a
     * different name, the old unpack no longer counts. A blanked entry from clearResIdCache also
     * never matches.
     */
    override fun isFenraRiaCached(id: String): Boolean {
        if (TextUtils.isEmpty(id)) {
            return false
        }
        val fenraRia = findFenraRia(id)
        val fileName = FenraRiaUtil.getZipName(fenraRia?.url)
        val notExist = ConfigStore.externalStore().getString("gift_res_id$id") != fileName
        val tracker = GiftDownloadTracker
        tracker.logger.info(tag, "needDownloadFenraRia:: id = $id, needDownload=$notExist, url= ${fenraRia?.url}")
        return notExist
    }

    /**
     * Returns true when FenraRiaUtil.resolveExistingFile reports something other than a null
     * literal for either the .svga or the .mp4 path of this gift under svga_res.
     */
    override fun isFenraRiaDownloading(id: String): Boolean {
        id ?: return false
        val path = "svga_res/gift_id_${id}.svga"
        val mp4Path = "svga_res/gift_id_${id}.mp4"
        val svgaTaskTag = FenraRiaUtil.resolveExistingFile(AppContextHolder.context(), path)
        val mp4TaskTag = FenraRiaUtil.resolveExistingFile(AppContextHolder.context(), mp4Path)
        return !isNullLiteral(svgaTaskTag) || !isNullLiteral(mp4TaskTag)
    }

    fun downloadFenraRiaList(type: String?) {
        val tracker = GiftDownloadTracker
        tracker.logger.info(tag, "downFenraRiaList:: type = $type")
        // A network fetch happens only when no metadata JSON is cached or it fails to parse.
        // Otherwise the cached list is reused.
        if (getCachedFenraRia() == null) {
            // 调用资源下载
            downloader?.fetchFenraRia(type) { isSuccess, response ->
                if (isSuccess) {
                    tracker.logger.info(tag, "downFenraRiaList:: res list size=${response?.resUrlList?.size}")
                    // Only an untyped fetch overwrites "gift_res_url". This keeps a type-filtered
                    // response from replacing the full list.
                    if (type == null) {
                        // 缓存所有礼物资源信息
                        ConfigStore.externalStore().putString("gift_res_url", JsonUtils.toJson(response))
                    }
                    migrateResIdCache(response?.resUrlList?.filter { it.gift_type == type })
                } else {
                    tracker.logger.error(tag, "downFenraRiaList:: error")
                }
            }
        } else {
            // 下载文件
            tracker.logger.info(tag, "downFenraRiaList:: cache")
            migrateResIdCache(getCachedFenraRia()?.resUrlList?.filter { it.gift_type == type })
        }
    }

    /**
     * resList may contain nulls, and those entries are dropped by the filter. retryCount goes to
     * the queue's automatic retry setting. When forceDownload is true, the cache check is
     * bypassed.
     */
    fun downloadRes(
        resList: List<FenraRiaResponse.FenraRia?>?,
        retryCount: Int,
        forceDownload: Boolean = false,
        callback: ((String?, Boolean) -> Unit)? = null
    ) {
        val tracker = GiftDownloadTracker

        tracker.logger.info(tag, "downloadRes:: list_size= ${resList?.size}, retryCount=$retryCount, forceDownload=$forceDownload")
        tracker.logger.info(tag, "downloadRes:: current thread=${Thread.currentThread()}")

        val task = resList
            // 仅支持zip文件
            ?.filter {
                val url = it?.url
                (it != null
                        && !url.isNullOrEmpty()
                        && url.startsWith("https://")
                        && url.endsWith(".zip"))
            }
            ?.mapNotNull {
                // 资源已下载则跳过
                if (isFenraRiaCached(it?.id.orEmpty()) || forceDownload) {

                    // The second argument of setPath marks the path as a directory, so
                    // FileDownloader picks the file name itself. For that reason, completed
                    // rebuilds the path from task.filename. The tag carries the gift id that the
                    // callbacks report back.
                    FileDownloader.getImpl()
                        .create(it?.url)
                        .setPath(getSvgaResDir(), true)
                        .setTag(it?.id)
                } else {
                    null
                }
            }
        if (task.isNullOrEmpty()) {
            tracker.logger.info(tag, "downloadRes:: task is null")
            return
        }
        tracker.logger.info(tag, "downloadRes:: tasks_size=${task.size}")

        // Each task is reported through completed or error. Only completed goes on to unpack the
        // archive.
        val queue = FileDownloadQueueSet(object : DownloadListenerAdapter() {
            override fun completed(task: BaseDownloadTask?) {
                tracker.logger.info(tag, "downloadRes:: completed task=${task?.url}")
                val path = "${getSvgaResDir()}${File.separator}${task?.filename}"
                val file = File(path)
                // A reported completion with no file on disk is treated as a failure, so the id is
                // marked for another download later.
                if (!file.exists()) {
                    tracker.logger.error(tag, "downloadRes:: completed:: download error code = ${task?.status},msg=${task?.errorCause?.message} url=${task?.url}")
                    clearResIdCache(task, task?.errorCause?.message)
                    callback?.invoke(task?.tag.toString(), false)
                    return
                }
                // Unzipping happens before the zip is deleted, because unzipRes reads from the
                // same path.
                MainThread.runInBackground {
                    unzipRes(path, task, callback)
                    FileUtils.deleteFileByPath(path)
                }
            }

            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                tracker.logger.error(tag, "downloadRes::  error msg=${e?.message}")
                callback?.invoke(task?.tag.toString(), false)
                clearResIdCache(task, "download error msg=${e?.message}")
            }
        })

        queue.setAutoRetryTimes(retryCount)
        // downloadTogether starts the tasks in parallel, and nothing runs until start is called.
        queue.downloadTogether(task)
        queue.start()
    }

    private fun markResCached(task: BaseDownloadTask?) {
        // Stores the zip name derived from the task URL. isFenraRiaCached compares against this
        // value.
        ConfigStore.externalStore().putString("gift_res_id${task?.tag}", FenraRiaUtil.getZipName(task?.url))
    }

    private fun clearResIdCache(task: BaseDownloadTask?, errMsg: String?) {
        // An empty value never equals a derived zip name, so isFenraRiaCached treats this id as
        // needing a download. errMsg is not stored.
        ConfigStore.externalStore().putString("gift_res_id${task?.tag}", "")
    }

    /**
     * The download target and the unzip destination are the same directory, so the archive and its
     * extracted files sit side by side until the archive is deleted.
     */
    private fun getSvgaResDir(): String {
        return "${AppContextHolder.context().filesDir?.canonicalPath}${File.separator}svga_res"
    }

    /**
     * 从缓存的礼物资源中找到 礼物资源
     */
    fun findFenraRia(giftId: String?): FenraRiaResponse.FenraRia? {
        // The cached JSON is parsed again on every call, and the first entry with a matching id
        // wins.
        return getCachedFenraRia()?.resUrlList?.firstOrNull { it.id == giftId }
    }

    /**
     * 获取缓存到外存的礼物资源信息
     */
    fun getCachedFenraRia(): FenraRiaResponse? {
        // Any parse exception is caught and turned into null, which callers treat as "no metadata
        // cached".
        val json = ConfigStore.externalStore().getString("gift_res_url", "")
        if (!isNullLiteral(json)) {
            return try {
                val type = object : com.google.gson.reflect.TypeToken<FenraRiaResponse>() {}.type
                Gson().fromJson<FenraRiaResponse>(json, type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return null
    }

    /**
     * Moves each listed id's cache entry from the internal store to the external store, then
     * deletes the internal copy. This lets isFenraRiaCached, which reads only the external store,
     * recognise earlier downloads. The download of the list starts only after all entries have
     * moved.
     */
    private fun migrateResIdCache(resList: List<FenraRiaResponse.FenraRia>?) {
        MainThread.runInBackground {
            // 转存到外存
            resList?.forEach {
                val resIdStr = ConfigStore.internalStore().getString("gift_res_id${it.id}")
                if (!resIdStr.isNullOrEmpty()) {
                    ConfigStore.externalStore().putString("gift_res_id${it.id}", resIdStr)
                    // 删除 内存该key数据
                    ConfigStore.internalStore().remove("gift_res_id${it.id}")
                }
            }
            downloadRes(resList, 10)
        }
    }

    /**
     * writeZipToFile returns a pair: first is the success flag, and second is the message logged
     * on failure. Every outcome, including an exception, ends with exactly one callback.
     */
    private fun unzipRes(path: String, task: BaseDownloadTask?, callback: ((String?, Boolean) -> Unit)?) {
        try {
            // 对下载的文件进行解压操作并保存到指定路径
            val unzipResult = FileZipWriter.writeZipToFile(FileInputStream(path), getSvgaResDir())
            if (unzipResult.first) {
                // 解压成功, 缓存 文件名
                GiftDownloadTracker.logger.info(tag, "downloadRes:: unzip success url=${task?.url}")
                markResCached(task)
                callback?.invoke(task?.tag.toString(), true)
            } else {
                GiftDownloadTracker.logger.error(tag, "downloadRes:: unzip error msg-=${unzipResult.second} url=${task?.url}")
                clearResIdCache(task, "unzip error msg=${unzipResult.second}")
                callback?.invoke(task?.tag.toString(), false)
            }
        } catch (e: Exception) {
            GiftDownloadTracker.logger.error(tag, "downloadRes:: unzip error msg=${e.message} url=${task?.url}")
            clearResIdCache(task, "unzip error msg=${e.message}")
            callback?.invoke(task?.tag.toString(), false)
        }
    }

    /**
     * The progress-style events are left empty, so subclasses only need to handle completed and
     * error.
     */
    abstract class DownloadListenerAdapter : FileDownloadListener() {
        override fun warn(task: BaseDownloadTask?) {
            //empty
        }

        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            //empty
        }

        override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            //empty
        }

        override fun paused(task: BaseDownloadTask?, etag: Int, totalBytes: Int) {
            //empty
        }
    }
}
