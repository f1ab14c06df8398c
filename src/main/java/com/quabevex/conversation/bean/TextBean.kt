/*
 * Carries nullable text fields for Gson; the JSON key "id" fills text_id, and only additional can
 * be reassigned after construction.
 */
package com.quabevex.conversation.bean

import com.garsavo.msg.bean.Additional
import com.google.gson.annotations.SerializedName
import com.core.common.bean.BaseBean

data class TextBean(
    @SerializedName("id")
    val text_id:String? = null,
    val content:String? = null,
    val translate_content:String? = null,
    val hint:String? = null,
    var additional: Additional? = null
):BaseBean()
