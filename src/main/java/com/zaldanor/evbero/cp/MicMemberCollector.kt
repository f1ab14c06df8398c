/*
 * Routes member-operate emissions to a MicMemberHandler, suspending while collecting; nothing
 * happens if roomViewModel is null.
 */
package com.zaldanor.evbero.cp

suspend fun CpLiveFragment.collectMicMember() {
    roomViewModel?.memberOperateLive?.collect(MicMemberHandler(this))
}
