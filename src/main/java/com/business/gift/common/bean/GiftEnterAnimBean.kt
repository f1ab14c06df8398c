/*
 * Holds data for a room-entry animation: the gift, the sending and receiving members, the members
 * present, and a thread-safe deque of gift counts.
 */
package com.business.gift.common.bean

import com.core.common.bean.BaseBean
import com.core.common.bean.gift.Gift
import com.core.common.bean.member.Member
import java.util.concurrent.ConcurrentLinkedDeque

/**
 * 进房动画
 */
class GiftEnterAnimBean : BaseBean() {

    var gift: Gift? = null
    var sendMember: Member? = null
    var acceptMember: Member? = null
    var liveMembers: ArrayList<Member>? = null
    var giftCountDeque: ConcurrentLinkedDeque<Int>? = null

}
