/*
 * Confirmation callback for a half-screen message dialog click. On confirm, it tracks a
 * message-jump click for the conversation's target user, tags the party info with a source and
 * page, then closes the room with that info. A declined dialog does nothing.
 */
package com.zaldanor.evbero.party

import app.analytics.MessageTracker
import app.resource.EvbeRoManager
import com.core.common.bean.member.PartyInfo
import com.garsavo.event.EventHalfMsgDialogClick

internal class HalfMsgJumpHandler(
    private val click: EventHalfMsgDialogClick,
    private val fragment: NorviTraFragment,
    private val info: PartyInfo
) : (Boolean) -> Unit {
    override operator fun invoke(isConfirm: Boolean) {
        onHalfMsgConfirmed(isConfirm)
    }

    private fun onHalfMsgConfirmed(isConfirmed: Boolean) {
        if (isConfirmed) {
            MessageTracker.trackUserClick(
                click.conversationBean?.target_uid,
                EvbeRoManager.getRoomPage(fragment.mode),
                EvbeRoManager.getRoomTitleCn(fragment.mode),
                "msg_jump",
                "消息跳转"
            )
            // These assignments change the shared info object itself, so closeEvbeRo receives the
            // new source and page.
            info.source = 13
            info.page = "half_msg_list"
            fragment.closeEvbeRo(
                true,
                10,
                info
            )
        }
    }
}
