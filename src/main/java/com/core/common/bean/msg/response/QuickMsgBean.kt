/*
 * Models a response with tab entries (MessageBean, each holding its own content list) and two flat
 * content lists, list and system_list, built from the same MessageContentBean type. Every field
 * has a default, so each bean can be built with no arguments.
 */
package com.core.common.bean.msg.response

import com.core.common.bean.BaseBean

/**
 * @desc 快捷消息
 */
data class QuickMsgBean(
    //msg_tabs
    val msg_tabs: MutableList<MessageBean>? = null,
    //auto_quick_msg
    val auto_quick_msg: Boolean = false,
    //quick_type
    val quick_type: String? = null,
    //list
    val list: MutableList<MessageBean.MessageContentBean>? = null,
    //系统消息列表
    val system_list: MutableList<MessageBean.MessageContentBean>? = null,
) : BaseBean() {

    data class MessageBean(
        //title
        val title: String? = null,
        //custom_limit
        val custom_limit: Int = 0,
        // 是否为当前项
        val is_current: Boolean = false,
        // list
        val list: MutableList<MessageContentBean>? = null,
        // msg_type
        val msg_type: String? = null,
    ) : BaseBean() {

        /**
         * 是否为 自定义消息 dataType
         */
        fun isCustomMessage(): Boolean {
            // Only the exact lowercase string "custom" returns true; a null msg_type or any other
            // value returns false.
            return msg_type == "custom"
        }

        /**
         * selected is the only var, so it can be flipped after construction; as a data class
         * property it also takes part in equals and hashCode, so two entries differing only in
         * selection are unequal.
         */
        data class MessageContentBean(
            //id
            val id: Int = 0,
            //排序序号
            val rank: Int = 0,
            //消息content
            val content: String? = null,

            var selected: Boolean = false,
            ) : BaseBean()
    }
}
