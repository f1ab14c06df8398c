/*
 * Collects memberViewModel's followChannel into a FollowResultCollector. Nothing happens when
 * memberViewModel is null.
 */
package com.zaldanor.evbero.cp

/**
 * 关注结果协程
 */
class FollowResultCoroutine(
    private val fragment: CpLiveFragment
) {
    suspend fun invokeSuspend() {
        fragment.memberViewModel?.followChannel?.collect(FollowResultCollector(fragment))
    }
}
