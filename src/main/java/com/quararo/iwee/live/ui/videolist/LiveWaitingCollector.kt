/*
 * Navigates to the live waiting screen for each non-null invite and then clears inviteState to
 * null.
 */
package com.quararo.iwee.live.ui.videolist

import com.core.common.bean.live.VideoRoom
import com.garsavo.bean.InviteMember
import kotlinx.coroutines.flow.FlowCollector

class LiveWaitingCollector(private val fragment: VideoListFragment): FlowCollector<Pair<InviteMember, VideoRoom>?> {
    override suspend fun emit(value: Pair<InviteMember, VideoRoom>?) {
        emitLiveWaiting(value)
    }

    suspend fun emitLiveWaiting(it: Pair<InviteMember, VideoRoom>?) {
        if (it != null) {
            fragment.jumpToLiveWaiting(it)
            // Resetting to null, which this collector skips, means a later read of the value finds
            // no pending invite.
            fragment.mViewModel?.inviteState?.value = null
        }
    }
}
