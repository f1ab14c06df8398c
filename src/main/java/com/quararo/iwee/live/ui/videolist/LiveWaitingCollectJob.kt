/*
 * Collects inviteState with a LiveWaitingCollector, returning at once when the view model is
 * absent.
 */
package com.quararo.iwee.live.ui.videolist

import com.core.common.bean.live.VideoRoom
import com.garsavo.bean.InviteMember
import kotlinx.coroutines.flow.SharedFlow

class LiveWaitingCollectJob(private val fragment: VideoListFragment) {
    suspend fun run() {
        val sharedFlow: SharedFlow<Pair<InviteMember, VideoRoom>?> = fragment.mViewModel?.inviteState ?: return
        // Suspends for as long as the collection runs.
        sharedFlow.collect(LiveWaitingCollector(fragment))
    }
}
