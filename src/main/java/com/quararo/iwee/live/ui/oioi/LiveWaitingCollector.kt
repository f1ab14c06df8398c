/*
 * Receives invite results and, for each non-null pair, opens the live waiting screen on the
 * fragment.
 */
package com.quararo.iwee.live.ui.oioi

import com.core.common.bean.live.VideoRoom
import com.garsavo.bean.InviteMember
import kotlinx.coroutines.flow.FlowCollector

internal class LiveWaitingCollector(private val fragment: OiOiVideoListFragment) :
    FlowCollector<Pair<InviteMember, VideoRoom?>?> {
    override suspend fun emit(value: Pair<InviteMember, VideoRoom?>?) {
        handleInvite(value)
    }

    private fun handleInvite(pair: Pair<InviteMember, VideoRoom?>?) {
        if (pair != null) {
            fragment.jumpToLiveWaiting(pair)
            // Clears the result after handling it, so the same invite is not acted on twice. A
            // null value is skipped by the check above.
            fragment.mViewModel?.inviteResult?.value = null
        }
    }
}
