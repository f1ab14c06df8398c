/*
 * Applies each non-null anchor status to the small preview. When party info is present, the
 * preview shows the texture view; when it is absent, the fragment switches to the left-channel
 * view. Null statuses are ignored.
 */
package com.member.detail

import com.core.common.bean.live.LiveAnchorStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * 直播状态处理器
 */
class LiveStatusHandler(private val fragment: MemberDetailFragment) : FlowCollector<LiveAnchorStatus?> {
    
    override suspend fun emit(status: LiveAnchorStatus?) {
        updateLiveStatus(status)
    }
    
    private fun updateLiveStatus(status: LiveAnchorStatus?) {
        status?.let {
            it.party_info?.let { partyInfo ->
                fragment.mBinding?.smallPreview?.setTextureView(partyInfo, it)
            } ?: run {
                fragment.setLeaveChannelView()
            }
            // This runs in both branches. The card is on only when free equals 1.
            fragment.mBinding?.smallPreview?.setCard(it.free == 1)
        }
    }
}
