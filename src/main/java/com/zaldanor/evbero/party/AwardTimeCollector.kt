/*
 * Feeds roomViewModel's longFlow into an AwardTimeHandler; a null roomViewModel skips collection.
 */
package com.zaldanor.evbero.party

class AwardTimeCollector(private val fragment: NorviTraFragment) {
    suspend fun collect() {
        fragment.roomViewModel?.longFlow?.collect(AwardTimeHandler(fragment))
    }
}
