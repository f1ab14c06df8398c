/*
 * Loads configured images and SVGA files by URL without blocking the caller. A request checks the
 * memory cache, then a per-URL file under filesDir/configure_ui, and if both miss it queues one
 * background download and returns null. ImageDownloadTask fetches the URL through ApiClient,
 * streams the body into the cache file via writeToCache, and clears its pendingTasks entry in
 * every outcome, so the caller must ask again later to get the result. pendingTasks is shared by
 * callers and worker threads and is only touched inside synchronized blocks.
 */
package uikit.configure

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import app.log.SharedLogger
import app.util.UrlKeyGenerator
import uikit.api.ConfigureApi
import api.ApiClient
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * 加载配置化图片加载器
 * 加载配置的bitmap
 */
class ConfigureImageLoader private constructor(context: Context) {

    private val tag = ConfigureImageLoader::class.java.simpleName

    /**
     * Entries are weighed by sizeOf below, so the 1000 passed to the superclass is counted in the
     * same units: rowBytes times height.
     */
    private var memoryCache: LruCache<String, Bitmap>? = LruBitmapCache()
    private var cacheDir: File? = File(context.filesDir, "configure_ui")

    private var executor: Executor? = null

    // 待进行的下载Task
    private val pendingTasks: MutableMap<String, ImageDownloadTask> = LinkedHashMap()

    // 内存缓存大小
    private class LruBitmapCache : LruCache<String, Bitmap>(1000) {
        override fun sizeOf(key: String, bitmap: Bitmap): Int {
            return bitmap.rowBytes * bitmap.height
        }
    }

    // 线程池的名称
    private val threadFactory = ThreadNameFactory()
    private class ThreadNameFactory : ThreadFactory {
        private val threadCount = AtomicInteger(1)
        override fun newThread(r: Runnable): Thread {
            return Thread(r, "uikit-ConfigureImageLoader #${threadCount.getAndIncrement()}")
        }
    }

    companion object {
        // 单例引用
        private var instance: ConfigureImageLoader? = null
        /**
         * The context only matters on the first call, where its filesDir fixes the cache
         * directory; later calls return the same instance and ignore their argument.
         */
        fun getInstance(context: Context): ConfigureImageLoader? {
            if (instance == null) {
                synchronized(ConfigureImageLoader::class.java) {
                    if (instance == null) {
                        instance = ConfigureImageLoader(context)
                    }
                }
            }
            return instance
        }
    }

    // 初始化线程池
    init {
        // A cached pool creates threads as downloads arrive and reuses idle ones, so downloads for
        // different URLs can run in parallel.
        executor = Executors.newCachedThreadPool(threadFactory)
    }

    // 获取缓存的文件
    private fun getCacheFile(imageURL: String): File? {
        // The file name is the generated key plus an extension chosen from the URL suffix; for
        // example, a URL ending in ".jpeg" resolves to JPG and maps to "<key>.jpg". A URL with no
        // known suffix gets no file.
        val key = UrlKeyGenerator.generateKey(imageURL)
        val imageType = ImageTypeResolver.resolveType(imageURL)
        var file: File? = null
        when (imageType) {
            ImageTypeResolver.ImageType.SVGA -> {
                file = File(cacheDir, "$key.svga")
            }
            ImageTypeResolver.ImageType.PNG -> {
                file = File(cacheDir, "$key.png")
            }
            ImageTypeResolver.ImageType.JPG -> {
                file = File(cacheDir, "$key.jpg")
            }
            ImageTypeResolver.ImageType.WEBP -> {
                file = File(cacheDir, "$key.webp")
            }
            null -> {
            }
        }
        return file
    }

    // 请求加载图片，图片下载和缓存会放在线程池中处理，不阻塞主线程
    fun loadImage(imageURL: String): Bitmap? {
        // The memory cache is keyed by the generated key, while pendingTasks is keyed by the raw
        // URL string.
        if (imageURL.isBlank()) return null
        val key = UrlKeyGenerator.generateKey(imageURL)

        // 有内存缓存，则从内存中加载
        val bitmap = memoryCache?.get(key)
        if (bitmap != null) {
            SharedLogger.warn(tag, "[ConfigureImageLoader $imageURL] loadImage from Memory!")
            return bitmap
        }

        // 有磁盘缓存，则读取磁盘缓存，加载到内存中
        val diskCache = loadFromDisk(imageURL)
        if (diskCache != null) {
            SharedLogger.warn(tag, "[ConfigureImageLoader $imageURL] loadImage from Disk!")
            memoryCache?.put(key, diskCache)
            return diskCache
        }

        // 如果正在下载，则跳过不继续
        synchronized(pendingTasks) {
            // Only the first miss for a URL queues a task, and the entry stays until the task's
            // finally block removes it. Later calls in the meantime return null without queuing
            // another download.
            if (!pendingTasks.containsKey(imageURL)) {
                pendingTasks[imageURL] = ImageDownloadTask(imageURL)
                executor?.execute(pendingTasks[imageURL])
            }
        }

        return null
    }

    // 从磁盘中读取图片
    private fun loadFromDisk(imageURL: String): Bitmap? {
        val loadFile = getCacheFile(imageURL)
        if (loadFile != null && loadFile.exists()) {
            // decodeFile returns null for a file it cannot decode, so loadImage then queues a
            // fresh download for that URL.
            return BitmapFactory.decodeFile(loadFile.absolutePath)
        }
        return null
    }

    /**
     * 请求获取加载好的Svga动画文件
     * 返回文件：存在文件则直接返回文件
     * 返回null：走网络下载传入imageURL的信息
     */
    fun loadSvgaFile(imageURL: String): File? {
        // Like loadImage, this path checks pendingTasks, so repeated calls share one download.
        if (imageURL.isBlank()) return null
        val file = getCacheFile(imageURL)
        // A null file means the URL has no known suffix. A download is still queued below, but
        // writeToCache finds no target and stores nothing.
        if (file == null) {
            SharedLogger.info(tag, "[[ConfigureImageLoader $imageURL] loadSvga from Memory!]")
        }

        if (file != null && file.exists()) {
            SharedLogger.warn(tag, "[ConfigureImageLoader $imageURL] loadSvga from Memory!")
            return file
        } else {
            synchronized(pendingTasks) {
                if (!pendingTasks.containsKey(imageURL)) {
                    pendingTasks[imageURL] = ImageDownloadTask(imageURL)
                    executor?.execute(pendingTasks[imageURL])
                }
            }
        }
        return null
    }

    // 下载图片，并且写到缓存中
    @Throws(IOException::class)
    private fun writeToCache(imageURL: String, stream: InputStream) {
        val file = getCacheFile(imageURL)
        if (file == null) {
            return
        }
        // mkdir creates only the last directory level; the parent is the app's filesDir.
        if (cacheDir != null && !cacheDir!!.exists()) {
            cacheDir!!.mkdir()
        }
        if (!file.exists()) {
            file.createNewFile()
        }
        try {
            FileOutputStream(file).use { fos ->
                val buffer = ByteArray(1024 * 8)
                var length: Int
                // Copies the stream in 8 KB chunks until read returns -1 at end of stream.
                while (stream.read(buffer).also { length = it } != -1) {
                    fos.write(buffer, 0, length)
                }
                fos.flush()
            }
        } catch (e: Exception) {
            // If the read or write throws, the partial file is removed; the exception goes up to
            // run().
            file.delete()
            throw e
        }
    }

    // 下载的任务
    inner class ImageDownloadTask(imageURL: String) : Runnable {
        var url: String? = imageURL

        /**
         * The call runs synchronously on this pool thread. A non-successful response writes
         * nothing and only releases the pending entry.
         */
        override fun run() {
            var inputStream: InputStream? = null
            try {
                val response = ApiClient
                    .create(ApiClient.ClientType.BASIC, ConfigureApi::class.java)
                    .download(url)
                    .execute()
                SharedLogger.warn(tag, "[LoaderTask $url] code = ${response.code()}")
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    if (responseBody != null) {
                        inputStream = responseBody.byteStream()
                    }
                    val reqUrl = url
                    if (reqUrl != null) {
                        if (inputStream != null) {
                            writeToCache(reqUrl, inputStream)
                        }
                    }
                    SharedLogger.warn(tag, "[LoaderTask $url] download success!")
                }
            } catch (e: Exception) {
                SharedLogger.warn(tag, "[LoaderTask $url] download failed! 错误信息:${e.message}")
            } finally {
                try {
                    inputStream?.close()
                } catch (ignore: Exception) {
                }
                synchronized(pendingTasks) {
                    // Removing the entry by the same URL string lets a later load retry after
                    // either success or failure.
                    pendingTasks.remove(url)
                }
            }
        }
    }

}
