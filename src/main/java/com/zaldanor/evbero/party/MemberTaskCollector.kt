/*
 * Feeds memberViewModel's partyUserTaskChannel into a MemberTaskHandler; a null memberViewModel
 * skips collection.
 */
package com.zaldanor.evbero.party

class MemberTaskCollector(private val fragment: NorviTraFragment) {
    suspend fun collect() {
        fragment.memberViewModel?.partyUserTaskChannel?.collect(MemberTaskHandler(fragment))
    }
}
