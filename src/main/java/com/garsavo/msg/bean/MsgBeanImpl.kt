/*
 * Wraps a stored MsgBean as a ChatItem and exposes its fields. Its JSON content is parsed by
 * sub_type into either a gift record or an additional-data update.
 */
package com.garsavo.msg.bean

import app.util.JsonUtils
import com.core.common.bean.BaseBean
import com.core.common.bean.gift.GiftSend
import com.garsavo.database.bean.MsgBean
import chat.ChatItem
import java.util.Date

class MsgBeanImpl(var data: MsgBean) : BaseBean(), ChatItem {
    /**
     * Turns null content into an empty string, so JsonUtils.fromJson is never handed null.
     */
    private fun strToJson(s: String?): String {
        return s ?: ""
    }

    val consumeRecord: GiftSend?
        get() = when (msgType) {
            "ConsumeRecordDef" -> JsonUtils.fromJson(strToJson(data.content), GiftSend::class.java)
            else -> null
        }

    fun getMsgId(): String? {
        return data.msg_id
    }

    fun getConversationId(): String? {
        return data.conversation_id
    }

    fun getSayHello(): Boolean? {
        return data.say_hello
    }

    fun getSendUId(): String? {
        return data.send_uid
    }

    val msgType: String get() = data.sub_type ?: ""

    val controlAdditionalMsg: ControlAdditionalMsg?
        get() = when (data.sub_type) {
            "ControlCommandUpdateAdditionalDef" -> JsonUtils.fromJson(strToJson(data.content), ControlAdditionalMsg::class.java)
            else -> null
        }

    /**
     * Date(long) reads created_at as milliseconds since the epoch.
     */
    override val createdAt: Date get() = Date(data.created_at)
    /**
     * Compares other against this, which reverses date order, so sorting puts the latest createdAt
     * first.
     */
    override fun compareTo(other: ChatItem) = other.createdAt.compareTo(createdAt)
}
