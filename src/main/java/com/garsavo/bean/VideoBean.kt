/*
 * Carries a video message's fields, all nullable and defaulting to null; only additional and
 * base_message are var and can be reassigned after construction.
 */
package com.garsavo.bean

import com.core.common.bean.BaseBean
import com.garsavo.msg.bean.Additional
import com.garsavo.msg.bean.ControlAdditionalMsg

data class VideoBean(
    val content: String? = null,
    val m3u8_url: String? = null,
    val pre_content: String? = null,
    var additional: Additional? = null,
    var base_message: ControlAdditionalMsg.BaseAdditionMsg? = null
) : BaseBean()
