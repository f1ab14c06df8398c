/*
 * Feeds roomViewModel's wishFlow into a WishInfoHandler; a null roomViewModel skips collection.
 */
package com.zaldanor.evbero.party

class WishInfoCollector(private val fragment: NorviTraFragment) {
    suspend fun collect() {
        fragment.roomViewModel?.wishFlow?.collect(WishInfoHandler(fragment))
    }
}
