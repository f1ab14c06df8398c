/*
 * Feeds roomViewModel's memberLive into a GameBetHandler; a null roomViewModel skips collection.
 */
package com.zaldanor.evbero.party

class GameBetCollector(private val fragment: NorviTraFragment) {
    suspend fun collect() {
        fragment.roomViewModel?.memberLive?.collect(GameBetHandler(fragment))
    }
}
