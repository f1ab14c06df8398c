package com.quabevex.conversation.bean

import com.garsavo.msg.bean.Additional
import ln.c_2
import t9.BaseBean

/**
 * The text_id property maps to the serialized field "id".
 */
data class TextBean(
    @c_2("id")
    val text_id:String? = null,
    val content:String? = null,
    val translate_content:String? = null,
    val hint:String? = null,
    var additional: Additional? = null
):BaseBean()
