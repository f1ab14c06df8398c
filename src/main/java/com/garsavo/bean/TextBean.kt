/*
 * Carries one text message as a data class; every field defaults to null, so any value left unset
 * stays null.
 */
package com.garsavo.bean

import com.core.common.bean.BaseBean
import com.garsavo.msg.bean.Additional
import com.garsavo.msg.bean.BubbleBean
import com.garsavo.msg.bean.ControlAdditionalMsg
import com.google.gson.annotations.SerializedName

data class TextBean(
    @SerializedName("id")
    val text_id: String? = null,
    val content: String? = null,
    val translate_content: String? = null,
    val hint: String? = null,
    var additional: Additional? = null,
    var base_message: ControlAdditionalMsg.BaseAdditionMsg? = null,
    val chat_bubble: BubbleBean? = null
) : BaseBean()
