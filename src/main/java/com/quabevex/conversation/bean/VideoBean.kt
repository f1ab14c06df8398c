/*
 * Carries nullable video fields with no renamed JSON keys; only additional can be reassigned after
 * construction.
 */
package com.quabevex.conversation.bean

import com.garsavo.msg.bean.Additional
import com.core.common.bean.BaseBean

data class VideoBean(
    val content:String? = null,
    //待播放的视频地址
    val m3u8_url:String? = null,
    val pre_content:String? = null,
    var additional: Additional? = null
):BaseBean()
