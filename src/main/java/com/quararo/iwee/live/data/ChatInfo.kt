/*
 * Mutable chat data. Every field defaults to null except pos, which starts at 0.
 */
package com.quararo.iwee.live.data

import com.core.common.bean.BaseBean

data class ChatInfo(
    var have_replay:Boolean? = null,
    var paid_list_status:Int? = null,
    var conversation_id:String? = null, //会话ID
    var chatId:String? = null, // 会话ID
    var pos:Int = 0,
): BaseBean()
