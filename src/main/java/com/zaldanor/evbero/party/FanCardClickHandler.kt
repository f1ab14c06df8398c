/*
 * Click callback for a fan card. It records a click event with the fragment's live id, room id and
 * mode and the constructor member's ids, then opens the clicked member.
 */
package com.zaldanor.evbero.party

import app.resource.EvbeRoManager
import com.core.common.bean.member.Member

internal class FanCardClickHandler(
    private val fragment: NorviTraFragment,
    private val member: Member
) : Function1<Member?, Unit> {
    override operator fun invoke(value: Member?) {
        onFanCardClick(value)
    }

    private fun onFanCardClick(it: Member?) {
        EvbeRoManager.trackClick(
            "fan_card", "粉丝卡片",
            fragment.liveId,
            fragment.roomId.toString(),
            member.id,
            member.member_id,
            mode = fragment.mode
        )
        // Opens the member passed to invoke, not the member used for tracking above.
        fragment.openLiveUser(it)
    }
}
