package com.zaldanor.evbero.party

class RoomInfoCollector(private val fragment: NorviTraFragment) {
    suspend fun collect() {
        // Suspends for as long as the flow runs; a null view model or flow makes this return at
        // once.
        fragment.roomViewModel?.tipsFlow2?.collect(RoomInfoHandler(fragment))
    }
}
