/*
 * Text message payload that holds content and receiver_content, each paired with a translated
 * variant, plus optional additional data, chat bubble style and base message.
 */
package com.quabevex.conversation.bean

import com.garsavo.msg.bean.Additional
import com.core.common.bean.BaseBean

data class BothSideTextBean(
    val id:String ?=null,
    val content:String?=null,
    val translate_content:String?=null,
    val receiver_content:String?=null,
    val translate_receiver_content:String?=null,
    var additional: Additional?=null,
    val chat_bubble: com.garsavo.msg.bean.BubbleBean? = null,
    var base_message: com.garsavo.msg.bean.ControlAdditionalMsg.BaseAdditionMsg? = null
):BaseBean()
