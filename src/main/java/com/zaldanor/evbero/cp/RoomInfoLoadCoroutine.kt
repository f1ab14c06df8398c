/*
 * Feeds roomInfoLive into a RoomInfoCollector so each room update reaches the fragment. Skipped
 * when roomViewModel is null.
 */
package com.zaldanor.evbero.cp

/**
 * 房间信息加载协程
 */
class RoomInfoLoadCoroutine(
    private val fragment: CpLiveFragment
) {
    suspend fun invokeSuspend() {
        fragment.roomViewModel?.roomInfoLive?.collect(RoomInfoCollector(fragment))
    }
}
