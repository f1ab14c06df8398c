/*
 * Feeds enterStatusLive events into RoomEventCollector, or returns if the view model or flow is
 * null.
 */
package com.zaldanor.evbero.party

// 辅助函数：房间事件
suspend fun RoomEventFlowJob(fragment: NorviTraFragment) {
    val viewModel = fragment.roomViewModel ?: return
    val flow = viewModel.enterStatusLive ?: return
    flow.collect(RoomEventCollector(fragment))
}
