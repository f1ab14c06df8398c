/*
 * Feeds roomViewModel's giftFlow into a RoomNameHandler; a null roomViewModel skips collection.
 */
package com.zaldanor.evbero.party

class RoomNameCollector(private val fragment: NorviTraFragment) {
    suspend fun collect() {
        fragment.roomViewModel?.giftFlow?.collect(RoomNameHandler(fragment))
    }
}
