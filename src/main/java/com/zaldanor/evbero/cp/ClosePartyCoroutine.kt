/*
 * Collects the view model's roomErrorLive flow with a ClosePartyResultCollector. A null view model
 * means nothing is collected.
 */
package com.zaldanor.evbero.cp

/**
 * 关闭房间结果协程
 */
class ClosePartyCoroutine(
    private val fragment: CpLiveFragment
) {
    suspend fun invokeSuspend() {
        fragment.roomViewModel?.roomErrorLive?.collect(ClosePartyResultCollector(fragment))
    }
}
