/*
 * Holds one IM message in a generic bean, where T is the type of the custom payload and type says
 * which kind of content the message carries. Every field is a mutable var that starts as null,
 * except type, which starts as TEXT. returnIMMsg builds a fresh instance and copies over only the
 * arguments that are not null. Fields it takes no parameter for, such as messageId, sessionId or
 * imageUrl, stay null on the result.
 */
package com.core.im.common.bean

import com.core.common.bean.BaseBean
import imtypes.NotificationType
import imtypes.SessionType

/**
 * 自定义IM消息数据类
 */
open class IMMsg<T : Any?>: BaseBean() {

    /*--------------------------对外公开字段------------------------------*/

    var type: MessageType = MessageType.TEXT         //消息类型
    var customMsg: T? = null                       //自定义消息
    var textMsg: String? = null                    //最终需要显示的消息内容
    var fromAccount: String? = null                //消息来源账号
    var imageUrl: String? = null                   //图片消息地址
    var messageId: String? = null                  //消息ID
    var messageTime: Long? = null                  //消息时间
    var msgFrom: String? = null                    //消息来源
    var notificationType: NotificationType? = null //系统通知类型
    var remoteExtension: Map<String, Any?>? = null //额外信息，可携带自定义信息
    var attachment: String? = null                 //其他格式消息传输
    var customMessageConfig: ImCustomMessageConfig? = null    //自定义消息配置
    var chatRoomMessageExtension: ImChatRoomMessageExtension? = null
    var sessionId: String? = null                  //会话ID
    var sessionType: SessionType? = null           //会话类型（如群聊和私聊）
    var zySendId: String? = null

    /*--------------------------枚举------------------------------*/

    enum class MessageType {
        UNDEF, //未定义
        TEXT, //文本
        IMAGE, //图片
        NOTIFICATION, //系统通知
        CUSTOM //自定义（例如自定义的一些消息等）

    }

    /*--------------------------获取最终需要显示的消息------------------------------*/

    /**
     * 根据参数生成新的消息对象，为null的参数不赋值
     */
    fun returnIMMsg(textMsg: String? = null, customMsg: T? = null, fromAccount: String? = null, remoteExtension: Map<String, Any>? = null, chatRoomMessageExtension: ImChatRoomMessageExtension? = null, type: MessageType? = MessageType.TEXT): IMMsg<T> {
        // The result is a new object, so the receiver's own fields are neither read nor changed by
        // this call.
        val imMsg = IMMsg<T>()
        textMsg?.let {
            imMsg.textMsg = it
        }
        customMsg?.let {
            imMsg.customMsg = it
        }
        fromAccount?.let {
            imMsg.fromAccount = it
        }
        remoteExtension?.let {
            imMsg.remoteExtension = it
        }

        chatRoomMessageExtension?.let {
            imMsg.chatRoomMessageExtension = it
        }
        // type defaults to TEXT. Passing null explicitly skips this step and leaves the new
        // object's own default, which is also TEXT. So the result's type differs only when another
        // non-null type is passed, e.g. IMAGE.
        type?.let {
            imMsg.type = it
        }
        return imMsg
    }

}
