package com.core.common.bean.member.response

import com.core.common.bean.BaseBean
import com.core.common.bean.member.Member

/**
 * Which members in a room can be added as a couple, each with the couple it would form.
 */
class CpAddAbleBean : BaseBean() {
    var lists: ArrayList<AddAbleBean>? = null

    class AddAbleBean : BaseBean() {
        var member_couple_together: CoupleBean? = null
    }

    /**
     * A couple offer: its id, type ("chum" or "sweetie"), name, price and the other member.
     */
    class CoupleBean(
        var couple_id: Int? = null,
        var couple_type: String? = null,
        var couple_name: String? = null,
        var cp_price: Int? = null,
        var target_member: Member? = null
    ) : BaseBean()
}
