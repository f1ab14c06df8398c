package com.garsavo.bean.net

import com.core.common.bean.BaseBean

/**
 * @Desc:通话记录数据
 *
 */
data class CallRecordUnread(
    val unread_count: Int = 0,          //未读消息总数
    val unread_count_miss: Int = 0,     //未接来电数
    val timestamp: Long? = 0,                    //时间戳
    val avatar_list: ArrayList<String>? = null           //头像数组
) : BaseBean()
