/*
 * Hint payload whose text differs by side: the member who sent it sees member_content and anyone
 * else sees target_content.
 */
package com.quabevex.conversation.bean

import text.SafeTextUtils
import com.core.common.bean.BaseBean

data class HintBean(
    // 发送方收到的提示内容
    var member_content:String?=null,
    // 接收方收到的提示内容
    var target_content:String?=null,
    // 1: 卡片样式
    var show_type:Int?=null
) : BaseBean(){
    /**
     * A null or empty send returns an empty string; otherwise send equal to memberId selects
     * member_content, else target_content.
     */
    fun getHintContent(send:String?,memberId:String):String?{
        if (SafeTextUtils.isEmpty(send)){
            return ""
        }
        return if (send == memberId) member_content else target_content
    }
}
