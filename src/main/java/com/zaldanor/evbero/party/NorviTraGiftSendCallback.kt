package com.zaldanor.evbero.party

import app.chat.type.GiftSource
import app.resource.EvbeRoManager
import com.core.common.bean.gift.Gift
import kotlin.jvm.functions.Function1

/**
 * Gift-sent callback: passes the sent gift to the member view model, tagged with the room kind.
 */
internal class NorviTraGiftSendCallback(
    private val fragment: NorviTraFragment
) : Function1<Gift, Unit> {
    /**
     * This only delegates, so the gift is passed on without being checked or changed.
     */
    override fun invoke(gift: Gift) {
        onGiftSent(gift)
    }

    /**
     * The room kind comes from the current mode when the gift is sent. The last argument is always
     * 1.
     */
    fun onGiftSent(gift: Gift) {
        fragment.memberViewModel?.notifyRoomMembers(
            fragment.norviTraRoomInfoBean,
            gift,
            if (EvbeRoManager.isLiveRoomMode(fragment.mode)) GiftSource.SHOW_ROOM else GiftSource.PARTY_ROOM,
            1
        )
    }
}
