package com.core.common.bean.anchor

import com.core.common.bean.BaseBean

/**
 * 功能描述：在线时长宝箱
 *
 */
data class AnchorTimeBox(
    var reward_duration: Int? = null, //要求时长
    var current_duration: Int? = null, //当前时长
    var reward_id: String? = null,
    var reward_desc: String? = null,
    var reward_type: Int? = null,
    var reward_bean: String? = null,
) : BaseBean()
