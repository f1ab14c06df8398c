/*
 * Shows expression images in ImageViews with Glide, preferring a copy in the external cache's
 * expression directory over the network. loadExpression checks an in-memory map from URL to file,
 * then the disk file named by the URL's MD5. If neither is usable, it loads the URL directly and,
 * after a successful display, preloadExpression downloads the same URL on an I/O thread and copies
 * it into that directory. loadingKeys marks URLs whose copy is in progress, so readers skip a
 * possibly partial file and no second download starts. The copy callback runs on the main thread,
 * clears the mark and records the file in fileCache.
 */
package expression

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.ImageView
import app.util.UrlKeyGenerator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.core.common.utils.AppContextHolder
import app.res.getLog
import io.reactivex.Observable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * 图片加载工具类
 */
object ImageLoader {

    /**
     * Maps a URL to its complete cached file. It is filled by loadExpression when it finds a
     * non-empty file, and by preloadExpression after a successful copy; a null URL is stored under
     * the empty key.
     */
    val fileCache: HashMap<String, File> = HashMap()
    /**
     * URLs whose background download and copy is running; an entry is added before the copy starts
     * and removed when it succeeds or fails.
     */
    val loadingKeys: HashSet<String> = HashSet()
    /**
     * Set lazily to the expression directory path ending in a slash, so file names can be appended
     * directly.
     */
    var cachePath: String? = null

    /** 表情目录 */
    private fun getExpressionDir(): String? {
        if (TextUtils.isEmpty(cachePath)) {
            val application =
                AppContextHolder.getContext()
            // Returns null without caching anything when no context or external cache directory is
            // available, so the next call tries again.
            val dir = application?.externalCacheDir ?: return null
            cachePath = dir.absolutePath + "/expression/"
        }
        return cachePath
    }

    /** url的md5值作为存储文件名 */
    private fun getExpressionFileName(url: String?): String {
        // loadExpression and preloadExpression both build paths through this, so they agree on the
        // file for a URL.
        return UrlKeyGenerator.getStringMd5(url).orEmpty()
    }

    /** 加载本地缓存文件 */
    private fun loadFileInto(context: Context?, imageView: ImageView, file: File, placeHolder: Int, isGif: Boolean) {
        if (context == null) return
        // Skips loading into a finishing or destroyed Activity, which Glide.with would reject.
        if (!isContextAlive(context)) return
        if (isGif) {
            Glide.with(context).asGif().load(file).placeholder(placeHolder).into(imageView)
        } else {
            Glide.with(context).asBitmap().load(file).placeholder(placeHolder).into(imageView)
        }
    }

    /**
     * describe: 加载表情
     * @param context 上下文
     * @param imageView 图片控件
     * @param code 表情码
     * @param placeHolder 占位图
     */
    fun loadUrlInto(context: Context?, imageView: ImageView, code: String?, placeHolder: Int, isGif: Boolean, callback: LoadCallback?) {
        if (context == null) return
        if (!isContextAlive(context)) return

        if (isGif) {
            Glide.with(context).asGif()
                .load(code ?: "")
                .placeholder(placeHolder)
                .listener(object : RequestListener<GifDrawable> {
                    override fun onResourceReady(
                        resource: GifDrawable,
                        model: Any,
                        target: Target<GifDrawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        callback?.onLoadSuccess()
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<GifDrawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // 这里处理加载失败的逻辑
                        callback?.onLoadFailed()
                        return false
                    }
                })
                .into(imageView)
        } else {
            Glide.with(context).asBitmap()
                .load(code ?: "")
                .placeholder(placeHolder)
                .listener(object : RequestListener<Bitmap?> {
                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        callback?.onLoadSuccess()
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // 这里处理加载失败的逻辑
                        callback?.onLoadFailed()
                        return false
                    }
                })
                .into(imageView)
        }
    }

    /**
     * describe: 加载表情
     * @param placeHolder 占位图，不传则无图
     */
    fun loadExpression(
        context: Context?,
        image: ImageView,
        url: String?,
        placeHolder: Int = 0,
    ) {
        if (context == null) return
        if (!isContextAlive(context)) return

        var file = fileCache[url]
        if (file == null) {
            file = File(getExpressionDir() + getExpressionFileName(url))
            // A zero-length file is treated as absent, and the image is then fetched from the
            // network.
            if (file.exists() && file.length() > 0) {
                if (!loadingKeys.contains(url)) {
                    // 未保存进缓存，则保存进缓存
                    fileCache[url ?: ""] = file
                } else {
                    // 正在预加载中，文件可能不完整，走网络加载
                    file = null
                }
            } else {
                file = null
            }
        }

        // The format depends only on whether the URL text contains ".gif": "x.gif?s=1" loads as a
        // GIF and "x.webp" as a bitmap.
        val isGif = url?.contains(".gif") == true
        if (file != null) {
            // 存在数据，加载本地
            loadFileInto(context, image, file, placeHolder, isGif)
        } else {
            // 没有数据，加载网络
            loadUrlInto(context, image, url, placeHolder, isGif, object : LoadCallback {
                override fun onLoadSuccess() {
                    preloadExpression(context, url)
                }

                override fun onLoadFailed() {
                    getLog().e("UikitExpressionLoader", "loadImage :: glide加载失败")
                }
            })
        }
    }

    /** describe: 预加载表情 */
    @SuppressLint("CheckResult")
    private fun preloadExpression(context: Context, url: String?) {
        // Prevents a second concurrent download of a URL that is already being copied.
        if (loadingKeys.contains(url)) {
            return
        }
        loadingKeys.add(url ?: "")

        // Both the success and error paths call this, so the loading mark is cleared either way;
        // only a true result publishes the file.
        val onCopied: (Boolean) -> Unit = { result ->
            loadingKeys.remove(url)
            if (result) {
                val file = File(getExpressionDir() + getExpressionFileName(url))
                fileCache[url ?: ""] = file
            }
        }

        // submit().get() blocks until Glide has the file, so the work runs on the io scheduler
        // while the result is observed on the main thread.
        Observable.create<Boolean> { emitter ->
            val file = Glide.with(context)
                .asFile()
                .load(url)
                .submit()
                .get()
            emitter.onNext(copyFile(file, File(getExpressionDir() + getExpressionFileName(url))))
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(onCopied) { e ->
                onCopied(false)
                getLog().e("UikitExpressionLoader", "preloadExpression :: ${e.message}")
            }
    }

    /**
     * Non-Activity contexts count as alive; an Activity counts only while it is neither finishing
     * nor destroyed.
     */
    private fun isContextAlive(context: Context?): Boolean {
        if (context != null) {
            if (context is Activity) {
                if (context.isFinishing) {
                    return false
                }
                return !context.isDestroyed
            }
            return true
        }
        return false
    }

    private fun copyFile(src: File?, target: File?): Boolean {
        if (src == null || target == null) return false
        if (!src.exists()) return false
        // Creates missing parent directories and the target file before it is opened for writing.
        if (!target.exists()) {
            target.parentFile.mkdirs()
            target.createNewFile()
        }

        var fi: FileInputStream? = null
        var fos: FileOutputStream? = null
        try {
            fi = FileInputStream(src)
            fos = FileOutputStream(target)

            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            val i = ByteArray(1024)
            var len = fi.read(i)

            while (len > 0) {
                fos.write(i, 0, len)
                len = fi.read(i)
            }

            return true
        } catch (e: Exception) {
            e.printStackTrace()
            target.delete()
        } finally {
            try {
                fi?.close()
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
                target.delete()
            }
        }
        return false
    }

    /** 资源加载结果回调 */
    interface LoadCallback {
        fun onLoadSuccess()
        fun onLoadFailed()
    }
}
