package com.quararo.iwee.live.data

import com.core.common.bean.BaseBean

/** 实景视频 会话规则 */
data class LiveCamRule(val cost_count: Int?= null,
                       val total_count: Int?= null,
                       val free_count: Int? = null,
                       val agree_mode: Int? = null,
                       val rule_title: String? = null,
                       val rule_desc: String? = null) : BaseBean()
