package com.zaldanor.evbero.data.bean

import com.core.common.bean.BaseBean
import com.core.common.bean.gift.Gift

//任务领取的礼物通用结构
data class NorviTraAwardGift(
    var award_id: String? = null,
    var award_type: String? = null,
    var task_id: Int? = null,
    var task_name: String? = null,
    var type: Int? = null,//0：初阶用户转通用用户资格奖励 1：普通任务奖励 2：成阶用户（勋章）专属任务奖励 3：宝箱奖励 当type为0时 结构另外参考PartyTaskAwardGift
    var gift: Gift? = null
) : BaseBean()
