/*
 * Configures and launches uCrop crop screens for one image given as a local file path or an
 * http(s) URL, either through UCropMulti with a path list or through the single-image UCrop flow.
 * Both crop paths read three theme colors from the activity and fix a 1:1 ratio with a 1024 pixel
 * cap. They write the result into the cache directory under a file named by the current
 * millisecond count plus the source extension.
 */
package com.luck.picture.lib.ucrop

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.TypedValue
import androidx.annotation.AttrRes
import com.luck.picture.lib.SelectorModule
import com.yalantis.ucrop.UCrop
import theme.ThemeAttrs
import java.io.File

object UCropUtil {
    private val TAG = this::class.java.simpleName

    /*
     * 剪切功能
     * */
    private const val IMG_MAX_WIDTH = 1024
    private const val IMG_MAX_HEIGHT = 1024

    /**
     * Equal width and height make the crop frame square, so together with the 1024 pixel caps
     * above the output is at most 1024 by 1024.
     */
    private const val IMG_ASPECT_WIDTH = 1f
    private const val IMG_ASPECT_HEIGHT = 1f

    /**
     * Reads index 0 of the typed array obtained for the one attribute; when no color resolves,
     * getColor returns the -1 default. The array is recycled right after reading.
     */
    private fun getTypeValueColor(context: Context, @AttrRes attrColor: Int): Int {
        val typeValue = TypedValue()
        // Get the colors from theme
        val typedArray = context.obtainStyledAttributes(typeValue.resourceId, intArrayOf(attrColor))
        val typeValueColor = typedArray.getColor(0, -1)
        typedArray.recycle()
        return typeValueColor
    }

    //  web地址支持 http 或者 https
    @JvmStatic
    fun isHttp(path: String?): Boolean {
        return if (path.isNullOrBlank()) {
            false
        } else path.startsWith("http") || path.startsWith("https")
    }

    //  获取外部缓存目录
    @JvmStatic
    fun getDiskCacheDir(context: Context): String {
        val externalCacheDir = context.externalCacheDir
        // Falls back to the internal cache directory when external storage is not mounted and is
        // removable, or when externalCacheDir is null.
        return if ((Environment.MEDIA_MOUNTED != Environment.getExternalStorageState() &&
                Environment.isExternalStorageRemovable()) ||
            externalCacheDir == null
        ) {
            context.cacheDir.path
        } else externalCacheDir.path
    }

    @JvmStatic
    fun getImgExtension(path: String): String {
        var extension = ".png"
        try {
            // The suffix runs from the last dot to the end and is kept only if listed below,
            // otherwise ".png" stays; "a/photo.jpeg" gives ".jpeg", "a/photo.JPG" gives ".png"
            // since ".JPG" is not listed, and "a.dir/file" gives ".png".
            val suffixIndex = path.lastIndexOf(".")
            if (suffixIndex > 0) {
                val sub = path.substring(suffixIndex, path.length)
                if (sub in listOf(".BMP", ".PNG", ".bmp", ".jpg", ".png", ".JPEG", ".WEBP", ".jpeg", ".webp")) {
                    extension = sub
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return extension
    }

    /**
     * 判断Gif图
     */
    @JvmStatic
    fun isGif(mimeType: String?): Boolean {
        // Only these two exact spellings match, so "image/Gif" or a null mimeType returns false.
        return "image/gif" == mimeType ||
            "image/GIF" == mimeType
    }

    /**
     * 自定义裁剪
     */
    @JvmStatic
    fun crop(activity: Activity?, input: String?) {
        SelectorModule.logger.e(TAG, "compress :: input = $input, activity = $activity")
        var inputList = arrayListOf<String>()
        // A null or blank input leaves the list empty, which the list overload rejects with an
        // error log.
        input?.run {
            if (!isBlank()) {
                inputList = arrayListOf(this)
            }
        }
        crop(activity, inputList)
    }

    /*
     * 开始裁剪，支持单图和多图(带UI)。
     * */
    @JvmStatic
    fun crop(activity: Activity?, inputArr: ArrayList<String>?) {
        if (inputArr.isNullOrEmpty() || activity == null) {
            SelectorModule.logger.error(
                TAG, "compress :: input or activity is null : input = $inputArr, activity = $activity"
            )
            return
        }

        SelectorModule.logger.e(TAG, "compress :: input = $inputArr, activity = $activity")
        val options = UCropMulti.Options()
        // 基础配置
        val toolbarTitle = getTypeValueColor(activity, ThemeAttrs.toolbarColor)
        val statusBarColor = getTypeValueColor(activity, ThemeAttrs.statusBarColor)
        val toolbarWidgetColor = getTypeValueColor(activity, ThemeAttrs.toolbarWidgetColor)
        options.setToolbarColor(toolbarTitle)
        options.setStatusBarColor(statusBarColor)
        options.setToolbarWidgetColor(toolbarWidgetColor)
        options.setCircleDimmedLayer(true) // 圆形裁剪
        options.setShowCropFrame(true) // 裁剪框
        options.setDragFrameEnabled(false) // 取消交互移动框
        options.setShowCropGrid(true) // 九宫格
        options.setScaleEnabled(true) // 开启缩放
        options.setRotateEnabled(true) // 开启旋转
        options.setHideBottomControls(false) // 底部控制view
        options.setFreeStyleCropEnabled(false) // 裁剪框不可动
        options.setCompressionQuality(90) // 设置质量
        // The whole list goes into the options, while the guard above guarantees a first path,
        // which alone becomes the source URI below.
        options.setCutListData(inputArr)
        val input = if (inputArr.size > 0) inputArr[0] else ""
        val isHttp = isHttp(input)
        val extension = getImgExtension(input)
        val destinationUri = Uri.fromFile(File(getDiskCacheDir(activity), System.currentTimeMillis().toString() + extension))
        // URLs are parsed as URIs; anything else is treated as a file path and wrapped with
        // Uri.fromFile.
        val uCropMulti = UCropMulti.of(
            if (isHttp) Uri.parse(input) else Uri.fromFile(File(input)), destinationUri
        )
        uCropMulti.withAspectRatio(
            IMG_ASPECT_WIDTH, IMG_ASPECT_HEIGHT
        ) // 允许调整大小的纵横比
            .withMaxResultSize(
                IMG_MAX_WIDTH, IMG_MAX_HEIGHT // 以像素为单位设置输出图像的最大大小，遵循指定的纵横比。
            )
            .withOptions(options)
            .start(activity)
    }

    /*
     * 开始裁剪
     * */
    @JvmStatic
    fun crop(input: String?, activity: Activity?) {
        // Only null is rejected here; unlike the list overload, an empty or blank string is not
        // filtered out.
        if (input == null
            || activity == null
        ) {
            SelectorModule.logger.error(
                TAG, "compressWithUi :: input or activity is null : input = $input, activity = $activity"
            )
            return
        }

        SelectorModule.logger.e(TAG, "compressWithUi :: input = $input, activity = $activity")
        // Same colors and flags as the multi-image path except drag-frame, scale and rotate, which
        // keep the library defaults.
        val options = UCrop.Options()
        // 基础配置
        val toolbarTitle = getTypeValueColor(activity, ThemeAttrs.toolbarColor)
        val statusBarColor = getTypeValueColor(activity, ThemeAttrs.statusBarColor)
        val toolbarWidgetColor = getTypeValueColor(activity, ThemeAttrs.toolbarWidgetColor)
        options.setToolbarColor(toolbarTitle)
        options.setStatusBarColor(statusBarColor)
        options.setToolbarWidgetColor(toolbarWidgetColor)
        options.setCircleDimmedLayer(true) // 圆形裁剪
        options.setShowCropFrame(true) // 裁剪框
        options.setShowCropGrid(true) // 九宫格
        options.setCompressionQuality(90) // 设置质量
        options.setHideBottomControls(false) // 底部控制view
        options.setFreeStyleCropEnabled(false) // 裁剪框不可动
        val isHttp = isHttp(input)
        val extension = getImgExtension(input)
        val destinationUri = Uri.fromFile(File(getDiskCacheDir(activity), System.currentTimeMillis().toString() + extension))
        val uCrop = UCrop.of(if (isHttp) Uri.parse(input) else Uri.fromFile(File(input)), destinationUri)
        uCrop.withAspectRatio(
            IMG_ASPECT_WIDTH, IMG_ASPECT_HEIGHT
        ) // 允许调整大小的纵横比
            .withMaxResultSize(
                IMG_MAX_WIDTH, IMG_MAX_HEIGHT // 以像素为单位设置输出图像的最大大小，遵循指定的纵横比。
            )
            .withOptions(options)
            .start(activity)
    }
}
