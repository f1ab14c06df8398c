/*
 * When chain is true, records a message-jump click for the conversation's target user, tags the
 * party info, then closes the room with it.
 */
package com.zaldanor.evbero.cp

import app.analytics.MessageTracker
import app.resource.EvbeRoManager
import com.core.common.bean.member.PartyInfo
import com.garsavo.event.EventHalfMsgDialogClick

class MsgJumpHandler(

      val click: EventHalfMsgDialogClick,
      val fragment: CpLiveFragment,
      val info: PartyInfo
) {
    fun onResult(chain: Boolean){

        if(chain){
            val uuid = click.conversationBean?.target_uid

            MessageTracker.trackUserClick(
                uuid,
                EvbeRoManager.getRoomPage(fragment.mode),
                EvbeRoManager.getRoomTitleCn(fragment.mode),
                "msg_jump",
                "消息跳转" )
            // info is changed in place, so the caller's PartyInfo also keeps source 13 and page
            // half_msg_list.
            info.source = 13
            info.page = "half_msg_list"
            fragment.closeEvbeRo(true,10,info)
        }
    }
}
