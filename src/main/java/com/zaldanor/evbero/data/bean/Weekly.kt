/*
 * Pairs a coin amount, kept as text, with a member read from the member_info key.
 */
package com.zaldanor.evbero.data.bean

import com.core.common.bean.BaseBean
import com.core.common.bean.member.Member

import com.google.gson.annotations.SerializedName

class Weekly : BaseBean() {
    var coins: String? = null

    @SerializedName("member_info")
    var member: Member? = null
}
