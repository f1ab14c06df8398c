/*
 * Lays out the cache directories for downloaded media and wraps FileDownloader behind a single
 * DownloadCallback. startDownload checks the network and the URL, then uses getFile to resolve the
 * target path. It starts a task only when no non-empty file is already there, and forwards library
 * events to the callback. DownloadListener logs every library event, and the listener inside
 * startDownload calls super first, so each event is logged before it is forwarded. pauseTask and
 * pauseAll hand off to the library.
 */
package app.live

import android.os.Environment
import android.text.TextUtils
import android.util.SparseArray
import app.storage.CacheDirectory
import com.core.common.utils.AppContextHolder
import live.room.LiveRoomState
import java.io.File
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import text.isNullLiteral

/**
 * All members live in the companion object, so callers use them without creating an instance.
 */
class DownloadConfig {

    companion object {
        private val TAG = DownloadConfig::class.java.simpleName

        /**
         * CacheDirectory path is joined with a separator, so these directories nest inside it.
         */
        val ktvDir = "${CacheDirectory.getCacheDirectory().absolutePath}${File.separator}download/ktv/"

        /**
         * Each subdirectory ends with a separator. With a cache path of /c, ktvDir is
         * "/c/download/ktv/" and musicDir is "/c/download/ktv/music/".
         */
        val musicDir = ktvDir + "music" + File.separator

        val voiceMusicDir = ktvDir + "voice_music" + File.separator

        val pictureDir = ktvDir + "picture" + File.separator

        val videoDir = ktvDir + "video" + File.separator

        val lrcDir = ktvDir + "lrc" + File.separator

        val wordLrcDir = ktvDir + "word_lrc" + File.separator

        val musicRootDir = "${CacheDirectory.getCacheDirectory().absolutePath}${File.separator}download/music/"

        val songDir = musicRootDir + "song" + File.separator

        val shotRootDir = "${CacheDirectory.getCacheDirectory().absolutePath}${File.separator}download/shot/"

        val albumDir = shotRootDir + "album" + File.separator

        val momentDir = "$albumDir${"moment"}${File.separator}"

        /**
         * Built on the app's external pictures directory rather than the cache directory. If
         * getExternalFilesDir returns null, the prefix is "" and the path becomes
         * "/download/message/".
         */
        val messageDir = (AppContextHolder.appContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath ?: "") + File.separator + "download" + File.separator + "message" + File.separator

        val bubbleDir = messageDir + "bubble" + File.separator;

        val downloadRootDir = "${CacheDirectory.getCacheDirectory().absolutePath}${File.separator}download/"

        private val pendingTasks: HashMap<String, String> = linkedMapOf()

        /**
         * Extensions carry no dot; getFile inserts it between the name and the suffix.
         */
        val extJpg = "jpg"

        val extPng = "png"

        val extMp3 = "mp3"

        val extMp4 = "mp4"

        val extLrc = "lrc"

        val extZrc = "zrc"

        val extZip = "zip"

        val extTxt = "txt"

        /**
         * 错误类型
         */
        interface Error {
            /**
             * These values are passed as the code argument of DownloadCallback.onFailure.
             */
            companion object {
                /**
                 * 下载链接为空
                 */
                const val EMPTY_URL = 1

                /**
                 * 下载失败
                 */
                const val FAILURE = 2

                /**
                 * 初始化失败
                 */
                const val INIT_FAILURE = 3
            }
        }

        private val errorMessages: SparseArray<String> = object : SparseArray<String>() {
            init {
                put(Error.EMPTY_URL, "下载链接为空")
                put(Error.FAILURE, "下载失败")
                put(Error.INIT_FAILURE, "初始化失败")
            }
        }

        fun getFileName(url: String?): String {
            if (url == null || TextUtils.isEmpty(url)) return ""
            val lastSlashIndex = url.lastIndexOf("/")
            return url.substring(lastSlashIndex + 1)
        }

        /**
         * Returns the text after the last dot, so "b.mp3" gives "mp3". A null URL gives null, and
         * a string with no dot comes back whole because lastIndexOf returns -1.
         */
        fun getFileExtension(url: String?): String? {
            val lastDotIndex = url?.lastIndexOf(".")
            return url?.substring(lastDotIndex!! + 1)
        }

        /**
         * Uses internal app storage, and unlike the directory constants the result has no trailing
         * separator.
         */
        fun getVideosDir(): String {
            return "${AppContextHolder.appContext().getFilesDir()?.absolutePath}${File.separator}videos_res"
        }

        /**
         * Builds the path as dir + name + "." + suffix. If the file name is a null literal, the
         * name is taken from the URL through MediaUrlUtils, and if that is also a null literal,
         * the current time in milliseconds is used. A folder that is a null literal falls back to
         * downloadRootDir. For example, musicDir, "song1" and "mp3" give ".../music/song1.mp3".
         * The returned File may not exist, but its parent directories are created.
         */
        fun getFile(url: String?, folder: String?, fileName: String?, suffix: String): File {
            var name = fileName
            if (name.isNullLiteral()) {
                name = MediaUrlUtils.getFileNameWithoutChinese(url)
            }
            if (name.isNullLiteral()) {
                name = System.currentTimeMillis().toString()
            }
            var dir = folder
            if (dir.isNullLiteral()) {
                dir = downloadRootDir
            }
            // Adds a trailing separator when it is missing, so "/c/x" and "/c/x/" both resolve to
            // files inside x.
            dir = if (!dir?.endsWith(File.separator, ignoreCase = true)!!) {
                "$dir${File.separator}"
            } else {
                dir
            }
            var dirFile = "$dir${name}"
            // Adds the dot only when the name does not already end with one, so "a." and "a" both
            // become "a.mp3".
            dirFile = if (!dirFile.endsWith(".", ignoreCase = true)) {
                "$dirFile."
            } else {
                dirFile
            }
            dirFile = "$dirFile${suffix}"
            var file = File(dirFile)
            // An existing empty file is deleted so that it counts as missing and the caller
            // downloads it again.
            if (file.exists() && file.length() == 0L) {
                file.delete()
                file = File(dirFile)
            }
            if (!file.exists()) {
                try {
                    val parent = file.parentFile
                    parent?.mkdirs()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return file
        }

        /**
         * Passes a null file name, so the stored name comes from the URL or falls back to a
         * timestamp.
         */
        fun download(url: String?, folderDir: String?, extension: String, callback: DownloadCallback?): BaseDownloadTask? {
            return startDownload(url, folderDir, null, extension, callback)
        }

        /**
         * Returns a task only when a new download starts. On the other paths the callback runs
         * synchronously and the method returns null: no network gives INIT_FAILURE, a null-literal
         * URL gives EMPTY_URL, and a non-empty file already on disk gives onSuccess. The network
         * check runs first, so with no network even a file already on disk is reported as
         * INIT_FAILURE.
         */
        fun startDownload(url: String?, folderDir: String?, fileName: String?, extension: String, callback: DownloadCallback?): BaseDownloadTask? {
            if (!AppContextHolder.isNetworkAvailable()) {
                callback?.onFailure(task = null, url = url, code = Error.INIT_FAILURE, e = null)
            } else {
                if (url.isNullLiteral()) {
                    callback?.onFailure(task = null, url = url, code = Error.EMPTY_URL, e = null)
                } else {
                    val file = getFile(url, folderDir, fileName, extension)
                    if (!(file.exists() && file.length() > 0)) {
                        // set once the task is paused; later completion or error callbacks are then ignored
                        var completed = false
                        // Asks the library for up to 200 progress callbacks and two automatic
                        // retries, and writes straight to the path that getFile resolved.
                        val task = FileDownloader.getImpl().create(url).setPath(file.absolutePath).setCallbackProgressTimes(200).setAutoRetryTimes(2).setListener(object : DownloadListener() {
                            override fun completed(task: BaseDownloadTask) {
                                super.completed(task)
                                if (!completed) {
                                    callback?.onSuccess(task, url, file = file)
                                }
                            }

                            override fun error(task: BaseDownloadTask, e: Throwable) {
                                super.error(task, e)
                                if (!completed) {
                                    // The partial file is deleted because a later call would
                                    // otherwise find it non-empty and report success without
                                    // downloading.
                                    if (file.exists()) {
                                        file.delete()
                                    }
                                    callback?.onFailure(task, url, Error.FAILURE, e)
                                }
                            }

                            override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                                super.paused(task, soFarBytes, totalBytes)
                                completed = true
                                // The partial file is deleted here for the same reason as on
                                // error, so a resumed request starts a fresh download.
                                if (file.exists()) {
                                    file.delete()
                                }
                                callback?.onPaused(task, url, soFarBytes, totalBytes)
                            }

                            override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                                super.progress(task, soFarBytes, totalBytes)
                                callback?.onProgress(task, url, soFarBytes, totalBytes)
                            }
                        })
                        task.start()
                        callback?.onStart(task, url, file = file)
                        return task
                    } else {
                        // The file is already present, so success is reported with a null task and
                        // nothing is downloaded.
                        callback?.onSuccess(task = null, url = url, file = file)
                    }
                }
            }
            return null
        }

        /**
         * 暂停指定id的下载任务
         * @param taskId 任务Id
         */
        fun pauseTask(taskId: Int) {
            LiveRoomState.logger.e(TAG, "pause :: 提示！！！提示！！！提示！！！");
            LiveRoomState.logger.e(TAG, "pause :: taskId = $taskId");
            // An id of 0 is skipped and nothing is paused.
            if (taskId != 0) {
                FileDownloader.getImpl().pause(taskId);
            }
        }

        /**
         * 暂停全部下载任务
         */
        fun pauseAll() {
            LiveRoomState.logger.e(TAG, "pauseAll :: 警告！！！警告！！！警告！！！");
            // Pausing happens only while the network is available; otherwise the call only logs.
            if (AppContextHolder.isNetworkAvailable()) {
                FileDownloader.getImpl().pauseAll()
            }
        }
    }

    /**
     * The task is null whenever the outcome is decided before a task exists, such as check
     * failures or an existing file.
     */
    interface DownloadCallback {

        fun onStart(task: BaseDownloadTask?, url: String?, file: File)

        fun onSuccess(task: BaseDownloadTask?, url: String?, file: File)

        fun onFailure(task: BaseDownloadTask?, url: String?, code: Int, e: Throwable?)

        fun onProgress(task: BaseDownloadTask?, url: String?, soFarBytes: Int, totalBytes: Int)

        fun onPaused(task: BaseDownloadTask?, url: String?, soFarBytes: Int, totalBytes: Int)
    }

    /**
     * 下载管理 监听器
     */
    open class DownloadListener : FileDownloadListener() {

        /**
         * Every override here only logs at error level with the task id and path. Subclasses call
         * super to keep this logging.
         */
        override fun blockComplete(task: BaseDownloadTask?) {
            LiveRoomState.logger.e(TAG, "FileDownloadListenerImpl :: blockComplete ::\ntaskId = ${task?.id}, path = ${task?.path}");
        }

        override fun completed(task: BaseDownloadTask) {
            LiveRoomState.logger.e(TAG, "FileDownloadListenerImpl :: completed ::\ntaskId = ${task.id}, path = ${task.path}");
        }

        override fun connected(task: BaseDownloadTask?, p1: String?, p2: Boolean, p3: Int, p4: Int) {
            LiveRoomState.logger.e(TAG, "FileDownloadListenerImpl :: connected ::\ntaskId = ${task?.id}, path = ${task?.path}");
        }

        override fun error(task: BaseDownloadTask, e: Throwable) {
            LiveRoomState.logger.e(TAG, "FileDownloadListenerImpl :: error ::\nmessage = ${e.message}\ntaskId = ${task.id}, path = ${task.path}");
        }

        override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            LiveRoomState.logger.e(TAG, "FileDownloadListenerImpl :: paused ::\ntaskId = ${task.id}, path = ${task.path}");
        }

        override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            LiveRoomState.logger.e(TAG, "FileDownloadListenerImpl :: pending ::\ntaskId = ${task.id}, path = ${task.path}");
        }

        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            LiveRoomState.logger.e(TAG, "FileDownloadListenerImpl :: progress ::\nsoFarBytes = $soFarBytes, totalBytes = $totalBytes\ntaskId = ${task.id}, path = ${task.path}");
        }

        override fun retry(task: BaseDownloadTask?, e: Throwable?, retryingTimes: Int, soFarBytes: Int) {
            LiveRoomState.logger.e(TAG, "FileDownloadListenerImpl :: retry ::\nsoFarBytes = $soFarBytes\ntaskId = ${task?.id}, path = ${task?.path}");
        }

        override fun warn(task: BaseDownloadTask) {
            LiveRoomState.logger.e(TAG, "FileDownloadListenerImpl :: warn ::\ntaskId = ${task.id}, path = ${task.path}");
        }

    }
}
