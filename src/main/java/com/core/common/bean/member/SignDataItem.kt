package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * One day of the daily sign-in row: day_num 1..7, status (1 signed, 2 can sign, 3 VIP reward to take)
 * and the rewards of that day.
 */
class SignDataItem : BaseBean() {
    var day_num: Int? = null
    var status: Int? = null
    var award_list: ArrayList<SignReward>? = null

    class SignReward : BaseBean() {
        var icon_url: String? = null
        var award_count: Int? = null
        var is_vip: Boolean? = null
    }
}
