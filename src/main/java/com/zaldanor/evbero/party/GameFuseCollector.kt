/*
 * Feeds roomViewModel's tipFlow into a GameFuseHandler; a null roomViewModel skips collection.
 */
package com.zaldanor.evbero.party

class GameFuseCollector(private val fragment: NorviTraFragment) {
    suspend fun collect() {
        fragment.roomViewModel?.tipFlow?.collect(GameFuseHandler(fragment))
    }
}
