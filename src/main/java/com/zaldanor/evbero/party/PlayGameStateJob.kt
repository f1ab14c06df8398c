/*
 * Feeds the view model's speakingLive flow into PlayGameStateCollector, returning if either is
 * null.
 */
package com.zaldanor.evbero.party

suspend fun PlayGameStateJob(fragment: NorviTraFragment) {
    val viewModel = fragment.roomViewModel ?: return
    val flow = viewModel.speakingLive ?: return
    flow.collect(PlayGameStateCollector(fragment))
}
