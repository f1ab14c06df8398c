package com.zaldanor.evbero.cp

/**
 * Collects room info from the mode flow; null view model skips collection.
 */
suspend fun CpLiveFragment.collectRoomInfo() {
    roomViewModel?.modeLive?.collect(RoomInfoHandler(this))
}
