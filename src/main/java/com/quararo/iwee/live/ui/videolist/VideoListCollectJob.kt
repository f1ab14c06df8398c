/*
 * Starts the invite, loading and busy-notice collections as three coroutines in scope and returns
 * without waiting; each lasts as long as the scope.
 */
package com.quararo.iwee.live.ui.videolist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VideoListCollectJob(private val fragment: VideoListFragment) {
    suspend fun run(scope: CoroutineScope) {
        scope.launch { LiveWaitingCollectJob(fragment).run() }
        scope.launch { LoadingStateCollectJob(fragment).run() }
        scope.launch { BusyNoticeCollectJob(fragment).run() }
    }
}
