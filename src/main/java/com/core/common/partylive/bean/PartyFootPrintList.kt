package com.core.common.partylive.bean

import com.core.common.bean.BaseBean

/**
 * A page of `/live/v1/member/friend_living`: the followed members in party rooms, how many there
 * are in all and whether this is the last page.
 */
class PartyFootPrintList : BaseBean() {
    var friends: ArrayList<PartyFootPrint>? = null
    var total_num: Int? = null
    var is_over: Boolean? = null
}
