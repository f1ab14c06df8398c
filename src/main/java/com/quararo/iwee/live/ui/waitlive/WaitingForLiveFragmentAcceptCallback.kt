/*
 * Function object that acts only when the flag is true: it asks the fragment's view model to enter
 * the room with the member id, source and trace id, then logs a waiting_accept monitor event.
 */
package com.quararo.iwee.live.ui.waitlive

import live.room.LiveRoomState

class WaitingForLiveFragmentAcceptCallback(
        private val fragment: WaitingForLiveFragment
) : (Boolean, Any?) -> Unit {
    fun onAccepted(confirmed: Boolean, eventEnterRoom: Any?) {
        if (confirmed) {
            fragment.mViewModel?.enterRoom(fragment.member?.id, fragment.source, fragment.traceId)
            LiveRoomState.trackMonitor("waiting_accept", fragment.msg?.live_id, fragment.member?.member_id)
        }
    }

    override fun invoke(confirmed: Boolean, eventEnterRoom: Any?) {
        onAccepted(confirmed, eventEnterRoom)
    }
}
