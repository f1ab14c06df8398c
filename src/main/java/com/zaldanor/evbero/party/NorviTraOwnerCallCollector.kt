package com.zaldanor.evbero.party

import app.resource.EvbeRoManager
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for `roomViewModel.liveRoomFlow`: updates the audience avatars and, when the
 * owner's in-call state changed, stores it and refreshes the owner-leave view.
 */
internal class NorviTraOwnerCallCollector(
    private val fragment: NorviTraFragment
) : FlowCollector<NorviTraRoomInfoBean?> {
    override suspend fun emit(value: NorviTraRoomInfoBean?) {
        updateOwnerInCall(value)
    }

    /**
     * The avatars are updated on every room info that is not null, even when the in-call state has
     * not changed.
     */
    private fun updateOwnerInCall(bean: NorviTraRoomInfoBean?) {
        if (bean != null) {
            fragment.mBinding?.topView?.updateTopAvatar(
                bean.audience_list,
                bean.total_audience
            )
            // If no room bean is stored yet, a value that is not null counts as a change, yet the
            // field cannot be set and tracking gets null.
            if (fragment.norviTraRoomInfoBean?.owner_in_call != bean.owner_in_call) {
                // Tracking runs before the field changes, so it sees the previous in-call state.
                EvbeRoManager.trackWatchLive(fragment.norviTraRoomInfoBean)
                fragment.norviTraRoomInfoBean?.owner_in_call = bean.owner_in_call
                fragment.setOwnerLeaveView()
            }
        }
    }
}
