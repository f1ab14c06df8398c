/*
 * Routes game-sync emissions to a SpeakersHandler; nothing happens if roomViewModel is null.
 */
package com.zaldanor.evbero.cp

suspend fun CpLiveFragment.collectSpeakers() {
    roomViewModel?.gameSyncLive?.collect(SpeakersHandler(this))
}
