/*
 * Holds two URL helpers for media: a suffix test for video files and a way to pick a name without
 * CJK ideographs out of a URL's path. The name helper decodes the URL, cuts off the extension, and
 * returns the last path segment. When that segment holds CJK ideographs, it returns the segment
 * before it instead.
 */
package app.live

import android.net.Uri
import live.room.LiveRoomState
import text.isNullLiteral
import java.io.File
import java.util.regex.Pattern

object MediaUrlUtils {

    private val TAG = MediaUrlUtils::class.java.simpleName

    /**
     * 是否视频文件
     */
    @JvmStatic
    fun isVideoFile(url: String?): Boolean {
        if (url == null) {
            return false
        }
        if (url.isBlank()) {
            return false
        }
        // matches must cover the whole string and is case-sensitive: 'a.mp4' passes, while 'A.MP4'
        // and 'a.mp4?x=1' fail. No dot is required, so 'demp4' also passes.
        val regex = ".+((mp4)|(mov)|(mpeg)|(m4v)|(avi)|(mkv)|(rmvb)|(3gp)|(flv)|(vob)|(wmv))$"
        return Regex(regex).matches(url)
    }

    /**
     * 获取文件名，排除中文字符
     * @param url
     * @return String
     */
    fun getFileNameWithoutChinese(url: String?): String {
        LiveRoomState.instance.logger.e(TAG, "getFileNameWithoutChinese :: url = $url")
        if (isNullLiteral(url)) {
            return ""
        }
        var decodeUrl = Uri.decode(url)
        LiveRoomState.instance.logger.e(TAG, "getFileNameWithoutChinese :: decodeUrl = $decodeUrl")
        // If isNullLiteral rejects the decoded text, the raw url is used instead.
        if (isNullLiteral(decodeUrl)) {
            decodeUrl = url
        }
        val index = decodeUrl.lastIndexOf(".")
        // index > 0 needs a dot after the first character; with no dot the result is empty.
        if (index > 0) {
            var subUrl = decodeUrl.substring(0, index)
            LiveRoomState.instance.logger.e(TAG, "getFileNameWithoutChinese :: subUrl = $subUrl")
            if (subUrl.endsWith(File.separator)) {
                return ""
            }
            val lastSeparatorIndex = subUrl.lastIndexOf(File.separator)
            LiveRoomState.instance.logger.e(TAG, "getFileNameWithoutChinese :: lastSeparatorIndex = $lastSeparatorIndex")
            // Needs a separator with at least one character after it; a path with no separator
            // gives an empty result.
            if (lastSeparatorIndex >= 0 && (lastSeparatorIndex + 1) < subUrl.length) {
                val fileName = subUrl.substring(lastSeparatorIndex + 1, subUrl.length)
                LiveRoomState.instance.logger.e(TAG, "getFileNameWithoutChinese :: fileName = $fileName")
                val pattern = Pattern.compile("[\\u4e00-\\u9fa5]")
                val matcher = pattern.matcher(fileName)
                val isMatchChinese: Boolean = matcher.find()
                if (!isMatchChinese) {
                    return fileName
                } else if (lastSeparatorIndex > 0) {
                    val lastTowSeparatorIndex = subUrl.lastIndexOf(File.separator, lastSeparatorIndex - 1)
                    LiveRoomState.instance.logger.e(TAG, "getFileNameWithoutChinese :: lastTowSeparatorIndex = $lastTowSeparatorIndex")
                    if (lastTowSeparatorIndex >= 0  && lastTowSeparatorIndex+1 < lastSeparatorIndex ) {
                        val fileTowName = subUrl.substring(lastTowSeparatorIndex+1, lastSeparatorIndex)
                        LiveRoomState.instance.logger.e(TAG, "getFileNameWithoutChinese :: fileName = $fileTowName")
                        val matcher2 = pattern.matcher(fileTowName)
                        val isMatchChinese2: Boolean = matcher2.find()
                        if (!isMatchChinese2) {
                            return fileTowName
                        }
                    }
                }
                return ""
            } else {
                return ""
            }
        }
        return ""
    }
}
