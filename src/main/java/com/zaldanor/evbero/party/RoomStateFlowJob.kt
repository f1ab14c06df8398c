/*
 * Collects memberLiveData with MicLimitHandler, returning early if the view model or flow is null.
 */
package com.zaldanor.evbero.party

suspend fun RoomStateFlowJob(fragment: NorviTraFragment) {
    val viewModel = fragment.roomViewModel ?: return
    val flow = viewModel.memberLiveData ?: return
    flow.collect(MicLimitHandler(fragment))
}
