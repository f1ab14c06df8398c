/*
 * A Glide model loader for String URLs. For http and https addresses it replaces any @ suffix with
 * an OSS resize query sized to the target width. Glide calls getUrl with the requested width and
 * height, and the nested factory wires this loader to the GlideUrl-to-InputStream loader.
 */
package app.image

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import java.io.InputStream
import text.isNullLiteral

/**
 * OSS图片加载器：自动为 http(s) 图片URL添加OSS缩放参数
 */
class OssImageLoader(
    urlLoader: ModelLoader<GlideUrl, InputStream>,
    cache: ModelCache<String, GlideUrl>? = null
) : BaseGlideUrlLoader<String>(urlLoader, cache) {
    @JvmField
    val TAG = OssImageLoader::class.java.simpleName
    /**
     * Other schemes, such as local paths, pass through unchanged.
     */
    override fun getUrl(model: String?, width: Int, height: Int, options: Options): String? {
        return if (model?.startsWith("http://") == true || model?.startsWith("https://") == true) {
            buildOssResizeUrl(model, width, height)
        } else{
            model
        }
    }

    /**
     * Accepts every String model; strings that are not http or https are handled by passing them
     * through in getUrl.
     */
    override fun handles(model: String): Boolean = true

    /**
     * 构建OSS缩放URL：取 @ 之前的部分，并按宽度档位追加缩放参数
     */
    private fun buildOssResizeUrl(url: String, width: Int, height: Int): String {
        if (url.contains("@!checking")) {
            return url
        }
        // Nonpositive sizes, such as Glide's SIZE_ORIGINAL, leave the URL as it is.
        if (width <= 0 || height <= 0 || isNullLiteral(url) || url.contains("x-oss-process")) {
            return url
        }
        val baseSegmentString = getBaseSegmentString(url)

        // Rounds the width up to a fixed bucket so that nearby sizes share one URL. For example,
        // 500 becomes 720, and widths over 1440 are used as they are. Height is only checked,
        // never sent.
        val targetWidth = when {
            width <= 240 -> 240
            width <= 480 -> 480
            width <= 720 -> 720
            width <= 1080 -> 1080
            width <= 1440 -> 1440
            else -> width
        }
        return if (baseSegmentString.contains("?")){
            "$baseSegmentString&x-oss-process=image/resize,m_lfit,w_$targetWidth"
        } else {
            "$baseSegmentString?x-oss-process=image/resize,m_lfit,w_$targetWidth"
        }
    }

    /**
     * 获取图片地址中 @ 之前的部分
     */
    private fun getBaseSegmentString(url : String): String {
        return if (url.contains("@")) {
            url.split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        } else {
            url
        }
    }

    /**
     * 构建 OssImageLoader 的工厂
     */
    class OssImageLoaderFactory : ModelLoaderFactory<String, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
            // No ModelCache is passed, so getUrl builds the URL again on every request.
            return OssImageLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java))
        }

        // 无需释放资源
        override fun teardown() {
        }
    }
}
