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
        /** The seat member this entry is about, the couple that can be added with them, or a pending application. */
        var member_uid: String? = null
        var addable_couple: CoupleBean? = null
        var apply_info: CoupleBean? = null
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
