package com.zaldanor.evbero.cp

/**
 * Suspends while collecting; a null view model or flow means no room-closed handling at all.
 */
suspend fun CpLiveFragment.collectRoomClosed() {
    roomViewModel?.roomInfoUpdateLive?.collect(RoomClosedHandler(this))
}
