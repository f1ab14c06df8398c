/*
 * Collects the view model's bannerLive flow into a ChatMessageCollector. If the view model is
 * null, nothing is collected.
 */
package com.zaldanor.evbero.cp

/**
 * 横幅消息协程
 */
class ChatMessageCoroutine(
    private val fragment: CpLiveFragment
) {
    suspend fun invokeSuspend() {
        fragment.roomViewModel?.bannerLive?.collect(ChatMessageCollector(fragment))
    }
}
