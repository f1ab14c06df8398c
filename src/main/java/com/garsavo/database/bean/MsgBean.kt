package com.garsavo.database.bean

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.core.common.bean.BaseBean

/**
 * One chat message as stored in the msg table; content holds the sub_type's JSON payload.
 */
@Entity(tableName = "msg")
class MsgBean : BaseBean() {
    @PrimaryKey
    var msg_id: String = ""
    var seq_id: Int = 0
    var msg_source: String? = null
    var conversation_id: String? = null
    var send_uid: String? = null
    var created_at: Long = 0
    var sub_type: String? = null
    var content: String? = null
    var msg_preview: String? = null
    var intimacy_level: Int = 0
    var intimacy_value: Long = 0
    var encryption_type: String? = null
    @Ignore
    var say_hello: Boolean? = null
    /** On a control message: the message it updates. */
    @Ignore
    var controled_msg: MsgBean? = null

    /** This message wrapped for the chat list and the message events. */
    fun newMsg() = com.garsavo.msg.bean.MsgBeanImpl(this)
}
