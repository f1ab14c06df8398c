package com.garsavo.bean

import com.core.common.bean.member.Member

/**
 * The member on the other side of a call invitation, with the id of the live cam video it came
 * from.
 */
class InviteMember : Member() {
    @JvmField
    var liveCamVideoId: String? = null

    fun getLiveCamVideoId() = liveCamVideoId

    fun getNickname() = nickname
}
