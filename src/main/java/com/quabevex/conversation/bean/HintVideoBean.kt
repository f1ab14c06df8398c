/*
 * Video hint payload with per-side text and optional additional data; getHintContent chooses the
 * text for the viewing member.
 */
package com.quabevex.conversation.bean

import text.SafeTextUtils
import com.core.common.bean.BaseBean

data class HintVideoBean(
    // 发送方收到的提示内容
    var member_content:String?=null,
    // 接收方收到的提示内容
    var target_content:String?=null,
    var additional: com.garsavo.msg.bean.Additional? = null
) : BaseBean() {
    /**
     * A null or empty send returns an empty string; send equal to memberId returns member_content,
     * and any other sender gets target_content.
     */
    fun getHintContent(send:String?,memberId:String):String?{
        if (SafeTextUtils.isEmpty(send)){
            return ""
        }
        return if (send == memberId) member_content else target_content
    }
}
