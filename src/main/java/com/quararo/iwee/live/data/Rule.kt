package com.quararo.iwee.live.data

import com.core.common.bean.BaseBean

/**
 *  配对费用规则
 */
data class Rule(
    var match_both_last_free_count: Int = 0, //免费配对次数
    var match_both: String? = null,
    var match_female: String? = null,
    var match_male: String? = null,
): BaseBean()
