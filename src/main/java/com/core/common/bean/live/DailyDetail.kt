/*
 * Pairs a required date string with a count that defaults to zero.
 */
package com.core.common.bean.live

import com.core.common.bean.BaseBean

data class DailyDetail(
    var date: String,
    var num: Int = 0
): BaseBean()
