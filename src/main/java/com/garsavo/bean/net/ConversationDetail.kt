/*
 * Holds a conversation's details and builds a ConversationBean from them: toConversation copies
 * the ID, the type and the chat partner's id, avatar and nickname, while depth, income and
 * target_info are not carried over.
 */
package com.garsavo.bean.net

import com.core.common.bean.BaseBean
import com.garsavo.database.bean.ConversationBean

/**
 * @ClassName:      ConversationDetail
 */


data class ConversationDetail(
    val conversation_id: String? = null, //会话ID
    val chat_type: String? = null, //chat_type: 会话类型
    val chat_depth: Int = 0,//chat_depth会话深度
    val income_beans: Int = 0,//预估收入
    var target_chat_user: TargetChatUser? = null,//聊天对象
    var target_info: MemberExtendBean.MemberStatusBean? = null//目标会员信息
):BaseBean(){
    fun toConversation():ConversationBean{
        var con = ConversationBean()
        // A null ID becomes an empty string, and the partner fields stay null when
        // target_chat_user is null.
        con.conversation_id = conversation_id?:""
        con.conversation_type = chat_type
        con.target_uid = target_chat_user?.user_id
        con.target_avatar_url = target_chat_user?.avatar_url
        con.target_nick_name = target_chat_user?.nick_name
        return con
    }

    data class TargetChatUser(
        var user_id: String? = null,
        var nick_name: String? = null,
        var avatar_url: String? = null
    ): BaseBean()
}
