package com.zaldanor.bean

import com.core.common.bean.BaseBean

/**
 * 新主播引导
 */
data class NewAnchorGuide(
    var video_match: Boolean = false,
    var mine: Boolean = false,
    var paid_user_list: Boolean = false,
    var msg_list: Boolean = false,
    var video_history: Boolean = false,
    var anchor_task: Boolean = false,
    var daily_task: Boolean = false
) : BaseBean()
