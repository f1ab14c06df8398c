/*
 * Collects jump-to-live events. A non-null member and room pair opens the waiting screen, and the
 * event is then cleared so it is handled only once.
 */
package com.member.detail

import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import kotlinx.coroutines.flow.FlowCollector

/**
 * 跳转直播事件处理器
 */
class JumpToLiveHandler(private val fragment: MemberDetailFragment) : FlowCollector<Pair<Member, VideoRoom>?> {
    
    override suspend fun emit(jump: Pair<Member, VideoRoom>?) {
        handleJumpToLive(jump)
    }
    
    private fun handleJumpToLive(jump: Pair<Member, VideoRoom>?) {
        jump?.let {
            fragment.jumpToLiveWaiting(it)
            // Clearing the event emits null back into this collector, and the let above ignores
            // it.
            fragment.mViewModel?.jumpToLiveEvent()?.value = null
        }
    }
}
