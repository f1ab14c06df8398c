/*
 * Data bean for a video that carries remote, local and stream addresses, a status and an optional
 * playback source; isAlbumsVideo classifies it from path alone.
 */
package com.core.common.bean.member

import com.core.common.bean.BaseBean
import text.isNullLiteral

data class Video(
    val id: Int = -1,
    var url: String = "",
    val path: String = "",
    var localPath: String = "",
    var preview: String = "",
    var m3u8_url:String = "",
    var status: Int = -10,
    var playType: PlayType? = null,
    var is_download: Boolean? = null
) : BaseBean() {

    /**
     * 当前对象是否属于联系人相册的video
     * @return True:相册的  False:其他
     */
    fun isAlbumsVideo(): Boolean {
        // Path is a val, so this result is fixed for the object's lifetime.
        return path.isNullLiteral()
    }

    //播放的视频来源
    enum class PlayType(val platType: String) {
        MINE("mine"),
        MESSAGE("message"),
        MOMENT("moment")
    }

}
