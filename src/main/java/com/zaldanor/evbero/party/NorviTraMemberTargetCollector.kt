package com.zaldanor.evbero.party

import app.resource.EvbeRoManager
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for `norviTraBaseViewModel.videoRoomState`: keeps the target member and room,
 * then closes the party room (reason 12 in live-room mode, else 2).
 */
internal class NorviTraMemberTargetCollector(
    private val fragment: NorviTraFragment
) : FlowCollector<Pair<Member, VideoRoom>?> {
    override suspend fun emit(value: Pair<Member, VideoRoom>?) {
        closeEvbeRoWithTarget(value)
    }

    /**
     * The target is stored before closing, so the close path can read it. A null pair does
     * nothing.
     */
    private fun closeEvbeRoWithTarget(target: Pair<Member, VideoRoom>?) {
        if (target != null) {
            fragment.mMemberTarget = target
            fragment.closeEvbeRo(
                true,
                if (EvbeRoManager.isLiveRoomMode(fragment.mode)) 12 else 2,
                null
            )
        }
    }
}
