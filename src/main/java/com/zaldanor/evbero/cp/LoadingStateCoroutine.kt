/*
 * Drives the loading view from roomStatusLive by collecting it with a LoadingStateCollector, but
 * only if roomViewModel exists.
 */
package com.zaldanor.evbero.cp

/**
 * 加载状态协程
 */
class LoadingStateCoroutine(
    private val fragment: CpLiveFragment
) {
    suspend fun invokeSuspend() {
        fragment.roomViewModel?.roomStatusLive?.collect(LoadingStateCollector(fragment))
    }
}
