/*
 * Updates the top view's room name from the live_room data in each emitted message.
 */
package com.zaldanor.evbero.party

import com.zaldanor.evbero.data.msg.MsgContent
import kotlinx.coroutines.flow.FlowCollector

class RoomNameHandler(private val fragment: NorviTraFragment) : FlowCollector<MsgContent?> {
    override suspend fun emit(value: MsgContent?) {
        updateRoomName(value)
    }

    private suspend fun updateRoomName(content: MsgContent?) {
        if (content != null) {
            // A null message, live_room or room_name leaves the displayed name unchanged.
            content.live_room?.room_name?.let { name ->
                fragment.mBinding?.topView?.setRoomName(name)
            }
        }
    }
}
