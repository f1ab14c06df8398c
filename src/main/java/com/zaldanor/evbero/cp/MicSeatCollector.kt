/*
 * Routes check-member emissions to a MicSeatHandler; nothing happens if roomViewModel is null.
 */
package com.zaldanor.evbero.cp

suspend fun CpLiveFragment.collectMicSeat() {
    roomViewModel?.checkMemberLive?.collect(MicSeatHandler(this))
}
