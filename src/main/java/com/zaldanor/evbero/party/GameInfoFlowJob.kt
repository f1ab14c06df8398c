/*
 * Feeds the room's game-info flow into GameInfoCollector, returning at once if the view model or
 * flow is null.
 */
package com.zaldanor.evbero.party

// 游戏信息事件
suspend fun GameInfoFlowJob(fragment: NorviTraFragment) {
    val viewModel = fragment.roomViewModel ?: return
    val flow = viewModel.gameInfoFlow ?: return
    flow.collect(GameInfoCollector(fragment))
}
