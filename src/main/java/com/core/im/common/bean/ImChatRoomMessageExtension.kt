/*
 * Carries sender display data for a chat room message. senderExtension allows null keys as well as
 * null values.
 */
package com.core.im.common.bean

import com.core.common.bean.BaseBean

class ImChatRoomMessageExtension : BaseBean() {
    /**
     * 发送者的昵称
     */
    var nick: String? = null

    /**
     * 发送者的头像
     */
    var avatar: String? = null

    /**
     * 发送者角色信息的时间标记，默认-1
     */
    var roleInfoTimeTag: Long = -1

    /**
     * 发送者在聊天室内的扩展属性
     */
    var senderExtension: Map<String?, Any?>? = null
}
