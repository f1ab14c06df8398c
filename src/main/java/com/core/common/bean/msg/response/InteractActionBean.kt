package com.core.common.bean.msg.response

import com.core.common.bean.BaseBean

/**
 * @Description 互动数据
 */
data class InteractActionBean(
    var interact_type: String? = null,
    var target_id: String? = null,
    var conversation_id: String? = null,
    var show_in_msg_item: Boolean? = false,
    var tips_text: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var dismiss_time: Long = 0L,
) : BaseBean()
