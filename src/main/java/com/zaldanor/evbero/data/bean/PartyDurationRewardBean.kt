/*
 * Daily party speaking-time reward figures.
 */
package com.zaldanor.evbero.data.bean

import com.core.common.bean.BaseBean

//派对领取时长对应的奖励
class PartyDurationRewardBean : BaseBean() {
    var current_duration: Long? = null  //当前发言时长，单位秒
    var single_income_bean: Int? = null  //发言时长转化，需要读取的个数
    var total_duration: Long? = null  //当日派对总时长
    var converted_num: Int? = 0  //当日派对已转化魔豆数量
    /**
     * Set from converted_num at construction, so it starts at 0 and won't track later changes.
     */
    var conversion_num: Int? = converted_num
}
