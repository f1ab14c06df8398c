/*
 * Fetches the game list, caches it as JSON in prefs, posts a change event, then downloads each
 * game's zip in the background and unpacks it under filesDir/game_res/<game_id>. Each game's
 * installed version is kept in prefs under "game_res_id_<id>". A game is fetched only when that
 * stored version differs from the cached list's version, or when forced. A successful unzip saves
 * the version, and every failure blanks it so a later run retries. All tasks share one
 * FileDownloader queue, whose listener drives unzip, callbacks, progress events and timing
 * tracking.
 */
package gameres

import android.text.TextUtils
import app.event.EventBusHelper
import app.flags.FlagHolder
import app.gamefile.GameFileZipWriter
import app.log.Logger
import app.util.FileUtils
import app.util.JsonUtils
import com.ralnevan.core.ApmService
import com.core.common.bean.member.response.GameListBean
import com.core.common.event.game.EventGameConfig
import com.core.common.utils.AppContextHolder
import com.quararo.config.bean.event.EventLoadGameMessage
import com.google.gson.Gson
import pay.config.PayConfigRepository
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import storage.ConfigStore
import taskqueue.MainThread
import text.isNullLiteral
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Type

/**
 * 游戏资源下载
 */
class GameResDownloader {
    companion object {
        private const val TAG = "GameResDownloader"
        private const val KEY_GAME_LIST_JSON: String = "game_res_json"
        private const val KEY_GAME_ID_TAG: String = "game_res_id_"
    }


    /**
     * 请求游戏图资源列表
     */
    fun downGameResList() {
        Logger.getLogger().debug(TAG, "downGameResList:: ")
        PayConfigRepository.fetchGameList { result, data ->
            if (result) {
                Logger.getLogger().debug(TAG, "downGameResList:: res list size=${data?.item?.size}")

                // 缓存游戏列表
                ConfigStore.getPrefs().putString(KEY_GAME_LIST_JSON, JsonUtils.toJson(data))

                // 发送通知 通知游戏列表发生变化
                EventBusHelper.post(EventGameConfig())

                // 后台线程开始下载游戏资源
                MainThread.runInBackground { // 下载游戏资源并解压
                    // Runs only after the list has been cached, so needDownloadGameRes compares
                    // stored versions against this new list; 10 becomes the queue's auto-retry
                    // count.
                    downloadRes(data?.item, 10)
                }
            } else {
                Logger.getLogger().error(TAG, "downGameResList:: error")
            }
        }
    }

    /**
     * 下载游戏资源并解压
     */
    fun downloadRes(gameList: List<GameListBean.GameBean>?, retryCount: Int, forceDownload: Boolean = false, callback: ((id: String?, success: Boolean) -> Unit)? = null) {
        // The loop below moves stored versions from the cache store to prefs, because
        // needDownloadGameRes reads only prefs.
        Logger.getLogger().debug(TAG, "downloadRes:: list_size= ${gameList?.size}, retryCount=$retryCount, forceDownload=$forceDownload")
        // 兼容处理：把缓存中记录的版本号迁移到配置存储
        gameList?.forEach { bean ->
            ConfigStore.getCache().getString("${KEY_GAME_ID_TAG}${bean?.game_id}")?.let {
                // Empty cached values are not migrated; non-empty ones are copied and then
                // removed, so each id migrates once.
                if (it != "") {
                    ConfigStore.getPrefs().putString("${KEY_GAME_ID_TAG}${bean?.game_id}", it)
                    ConfigStore.getCache().remove("${KEY_GAME_ID_TAG}${bean?.game_id}")
                }
            }
        }

        // 生成下载器
        val tasks = gameList?.filter { it?.download_url?.startsWith("https://") == true }
            ?.map {
                // 判断当前任务需要进行下载 如果需要则制作 未则返回null
                if (!needDownloadGameRes(it?.game_id) && !forceDownload) {
                    // Only https URLs reach here; games whose stored version matches the list
                    // yield null and are dropped by filterNotNull, unless forceDownload is set.
                    return@map null
                }
                // The second setPath argument marks the path as a directory, so the file keeps the
                // server's name; the tag holds game_id and tag key 1 holds the version that
                // saveGameResId stores later.
                FileDownloader.getImpl().create(it?.download_url).setPath(getGameResDir() + File.separator + it?.game_id, true).setTag(it?.game_id).setTag(1, it?.game_version)
            }
            ?.filterNotNull()

        // tasks is null when gameList is null, and empty when no game needs a download; either way
        // no queue is built.
        if (tasks == null || tasks.isEmpty()) {
            Logger.getLogger().debug(TAG, "downloadRes:: task is null")
            return
        }

        Logger.getLogger().debug(TAG, "downloadRes:: tasks_size=${tasks?.size}")
        // One start time is shared by every task, so each game's tracked time counts from queue
        // creation, not from its own start.
        val startTime = System.currentTimeMillis()
        val downloadQueue = FileDownloadQueueSet(object : DownloadListenerAdapter() {
            override fun completed(task: BaseDownloadTask?) {
                Logger.getLogger().debug(TAG, "downloadRes:: completed task=${task?.url}")
                // Rebuilds the downloaded file's path from the game directory (the tag) plus the
                // task's file name, matching the directory given to setPath.
                val fileName = getGameResDir() + File.separator + task?.tag + File.separator + task?.filename
                // 判断是否下载成功
                if (!File(fileName).exists()) {
                    // A completed callback without a file on disk is treated as a failure: the
                    // version is blanked and the callback gets false.
                    Logger.getLogger().error(TAG, "downloadRes:: completed:: download error code = ${task?.status},msg=${task?.errorCause?.message} url=${task?.url}")
                    clearGameResIdTag(task, task?.errorCause?.message)
                    callback?.invoke(task?.tag.toString(), false)
                } else {
                    // 异步解压
                    MainThread.runInBackground {
                        // Unzips into the same game directory, then deletes the zip whatever the
                        // unzip result was.
                        unzipRes(fileName, task, callback)
                        // 解压完毕清理文件
                        FileUtils.deleteFileByPath(fileName)

                        ApmService.getEventService().track("game_res_download") {
                            put("time", (System.currentTimeMillis() - startTime).toString())
                            put("game_id", task?.tag.toString())
                            put("state", "success")
                        }
                    }
                }
            }

            // On download failure the callback gets false and the stored version is blanked so the
            // next run downloads again; state 0 is posted only when FlagHolder.enabled is true.
            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                Logger.getLogger().error(TAG, "downloadRes::  error msg=${e?.message}")
                callback?.invoke(task?.tag.toString(), false)
                clearGameResIdTag(task, "download error msg=${e?.message}")
                if (FlagHolder.enabled) {
                    EventBusHelper.post(EventLoadGameMessage(task?.tag.toString(), 0))
                }
            }

            override fun progress(task: BaseDownloadTask?, downloadSize: Int, totalSize: Int) {
                super.progress(task, downloadSize, totalSize)
                // Multiplies as Long so large sizes don't overflow Int: 30,000,000 of 60,000,000
                // bytes gives 3,000,000,000 / 60,000,000 = 50. An unknown or zero total gives 0.
                val cur = if (totalSize > 0) (100L * downloadSize / totalSize).toInt() else 0
                if (FlagHolder.enabled) {
                    EventBusHelper.post(EventLoadGameMessage(task?.tag?.toString().orEmpty(), 2, cur))
                }
            }
        })
        // 设置失败重试次数
        downloadQueue.setAutoRetryTimes(retryCount)
        // The retry count and task list are set before start(), and downloadTogether runs the
        // tasks in parallel rather than one after another.
        downloadQueue.downloadTogether(tasks)
        // 开始下载
        downloadQueue.start()
    }


    /**
     * 缓存获取游戏列表
     */
    fun readCachedGameList(): GameListBean? {
        // Missing list defaults to an empty string; isNullLiteral decides when there is nothing to
        // parse.
        val cache = ConfigStore.getPrefs().getString(KEY_GAME_LIST_JSON, "")
        if (isNullLiteral(cache)) {
            return null
        }
        try {
            // A TypeToken gives Gson the full GameListBean type; any parse exception is printed
            // and null is returned.
            val type: Type = object : com.google.gson.reflect.TypeToken<GameListBean>() {}.type
            return Gson().fromJson(cache, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 获取游戏图的下载目录
     */
    fun getGameResDir(): String {
        // Root under the app's internal files directory; each game unpacks into its own game_id
        // subfolder.
        return AppContextHolder.getContext().filesDir?.canonicalPath + File.separator + "game_res"
    }

    /**
     * 按id查找游戏信息
     */
    fun findGameBean(gameId: String?): GameListBean.GameBean? {
        // Reads and parses the cached JSON on every call, so each needDownloadGameRes check parses
        // the whole list again.
        return readCachedGameList()?.item?.find { it.game_id == gameId }
    }

    /**
     * 判断游戏是否需要下载
     */
    fun needDownloadGameRes(id: String?): Boolean {
        // An empty id never counts as needing a download; only forceDownload can still queue it.
        if (TextUtils.isEmpty(id)) {
            return false
        }
        // 当前的资源id和本地
        val gameBean = findGameBean(id)
        val newGameVersion = gameBean?.game_version
        val oldGameVersion = ConfigStore.getPrefs().getString("$KEY_GAME_ID_TAG$id")
        // Stored "3" against listed "4" gives true; a blanked "" after a failure differs from any
        // non-empty version, so that game downloads again; if both values are null, no download.
        val needDownload = oldGameVersion != newGameVersion
        Logger.getLogger().debug(TAG, "needDownloadGameRes:: id = $id, needDownload=$needDownload, url= ${gameBean?.download_url}, newGameVersion = $newGameVersion, oldGameVersion = $oldGameVersion")
        return needDownload
    }

    /**
     * 清除下载记录
     */
    fun clearGameResIdTag(task: BaseDownloadTask?, msg: String?) {
        // Blanking rather than removing the key keeps needDownloadGameRes returning true while the
        // list holds a non-empty version.
        ConfigStore.getPrefs().putString("${KEY_GAME_ID_TAG}${task?.tag}", "")
    }

    /**
     * 保存下载记录
     */
    fun saveGameResId(task: BaseDownloadTask?) {
        // Stores the version captured in tag key 1 when the task was created, then posts state 1
        // when FlagHolder.enabled is true.
        ConfigStore.getPrefs().putString("${KEY_GAME_ID_TAG}${task?.tag}", task?.getTag(1).toString())
        if (FlagHolder.enabled) {
            EventBusHelper.post(EventLoadGameMessage(task?.tag?.toString().orEmpty(), 1))
        }
    }

    /**
     * 解压资源
     */
    fun unzipRes(fileName: String, task: BaseDownloadTask?, callback: ((id: String?, success: Boolean) -> Unit)?) {
        try {
            // Pair.first reports success and Pair.second carries the error text used in the
            // failure branch below.
            val pair = GameFileZipWriter.writeToFile(FileInputStream(fileName), getGameResDir() + File.separator + task?.tag)
            if (pair.first) {
                Logger.getLogger().debug(TAG, "downloadRes:: unzip success url=${task?.url}")
                saveGameResId(task)
                callback?.invoke(task?.tag.toString(), true)
            } else {
                Logger.getLogger().error(TAG, "downloadRes:: unzip error msg-=${pair.second} url=${task?.url}")
                clearGameResIdTag(task, "unzip error msg=${pair.second}")
                callback?.invoke(task?.tag.toString(), false)
            }
        } catch (e: Exception) {
            // Exceptions, such as failing to open the zip, follow the same path as a failed unzip:
            // blank the version and report false.
            Logger.getLogger().error(TAG, "downloadRes:: unzip error msg=${e?.message} url=${task?.url}")
            clearGameResIdTag(task, "unzip error msg=${e?.message}")
            callback?.invoke(task?.tag.toString(), false)

        }
    }

    //region 类型声明
    abstract class DownloadListenerAdapter : FileDownloadListener() {
        /**
         * Empty bodies let the anonymous listener in downloadRes override only completed, error
         * and progress.
         */
        override fun paused(task: BaseDownloadTask?, pendingCause: Int, totalLength: Int) {
        }

        override fun pending(task: BaseDownloadTask?, etag: Int, isAcceptRange: Int) {
        }

        override fun progress(task: BaseDownloadTask?, downloadSize: Int, totalSize: Int) {
        }

        override fun warn(task: BaseDownloadTask?) {
        }
    }
    //endregion
}
