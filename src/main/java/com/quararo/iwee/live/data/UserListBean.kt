/*
 * One page of user list data: members, an end flag, a message limit and two Int switches.
 */
package com.quararo.iwee.live.data

import com.core.common.bean.BaseBean

data class UserListBean(
    val is_over:Boolean? = null,
    val member_list:ArrayList<UserListItemBean>? = null,
    val msg_limit:MsgLimitBean? = null,
    val get_say_hi_notice:Int? = 0, // 是否显示hello开关
    val can_open_show:Int? = null // 是否可开播
):BaseBean()
