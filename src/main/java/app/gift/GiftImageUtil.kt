/*
 * Rewrites gift image URLs into resize or circle-crop variants. It cuts everything after the first
 * @ and appends new processing parameters.
 */
package app.gift

import app.log.SharedLogger
import text.isNullLiteral

internal object GiftImageUtil {

    @JvmStatic
    fun getResizedImageUrl(url: String?, width: Int, height: Int): String? {
        if (isNullLiteral(url)) return url
        var finalUrl: String? = url
        // Only URLs containing "@!normal" are changed; all others are returned as given.
        if (url?.contains("@!normal") == true) {
            if (!url.contains("checking")) {
                val segments = url.split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (segments.isNotEmpty()) {
                    val origin = segments[0]
                    // Example: "a.png@!normal" with width 200 and height 300 gives
                    // "a.png@1c_1e_200w_300h"; with height 0 it gives "a.png@200w".
                    return if (height > 0) {
                        val widthPart = if (width > 0) "${width}w_" else ""
                        "$origin@1c_1e_$widthPart${height}h"
                    } else {
                        val widthPart = if (width > 0) "@${width}w" else ""
                        "$origin$widthPart"
                    }
                }
            }

            // This is reached only for URLs that also contain "@!normal", because the outer check
            // gates it. These URLs keep a blur suffix after the size.
            if (url.contains("@!checking")) {
                val origin = getBaseSegmentString(url)
                finalUrl = if (height > 0) {
                    val widthPart = if (width > 0) "${width}w_" else ""
                    "$origin@${widthPart}${height}h_1e_1c_25-25bl"
                } else {
                    val widthPart = if (width > 0) "${width}w_" else ""
                    "$origin@${widthPart}1e_1c_25-25bl"
                }
            }
        }
        return finalUrl
    }

    @JvmStatic
    fun withCircleCrop(url: String?): String? {
        SharedLogger.warn("GiftImageUtil", "getImageUrlWithCircle :: url = $url")
        // URLs that are null, null-literal or already processed are returned untouched.
        if (url == null || isNullLiteral(url)
            || url.contains("x-oss-process")) {
            return url
        }

        val baseSegmentString = getBaseSegmentString(url)
        // Joins with & when the base already has a query string; otherwise it starts one with ?.
        return if (baseSegmentString.contains("?")){
            "$baseSegmentString&x-oss-process=image/circle,r_400/format,png"
        } else {
            "$baseSegmentString?x-oss-process=image/circle,r_400/format,png"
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
}
