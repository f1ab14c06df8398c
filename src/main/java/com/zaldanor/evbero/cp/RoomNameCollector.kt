/*
 * Collects the room view model's giftFlow and copies any room name it carries into the top view.
 * Emissions without a live room or a room name leave the shown name unchanged.
 */
package com.zaldanor.evbero.cp

import com.zaldanor.evbero.data.msg.MsgContent
import kotlinx.coroutines.flow.FlowCollector

/** Shows the room name from incoming room updates in the top view. */
internal class RoomNameCollector(
    private val fragment: CpLiveFragment
) {
    suspend fun invokeSuspend() {
        // With no room view model the call returns at once, and nothing is collected.
        val giftFlow = fragment.roomViewModel?.giftFlow ?: return
        giftFlow.collect(RoomNameHandler(fragment))
    }

    private class RoomNameHandler(
        private val fragment: CpLiveFragment
    ) : FlowCollector<MsgContent?> {
        override suspend fun emit(value: MsgContent?) {
            handleRoomName(value)
        }

        private suspend fun handleRoomName(content: MsgContent?) {
            content?.live_room?.room_name?.let { roomName ->
                fragment.mBinding?.topView?.setRoomName(roomName)
            }
        }
    }
}
