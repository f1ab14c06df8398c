/*
 * Copies each non-null room-info emission onto the fragment and its room view model, clears the
 * fragment's videoView flag and refreshes the top view's audience avatars. collect() separately
 * feeds the broadcast tips flow into TaskProgressCollector.
 */
package com.zaldanor.evbero.party

import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import kotlinx.coroutines.flow.FlowCollector

class RoomInfoCollector(private val fragment: NorviTraFragment) : FlowCollector<NorviTraRoomInfoBean?> {

    override suspend fun emit(value: NorviTraRoomInfoBean?) {
        handleRoomInfo(value)
    }

    suspend fun collect() {
        fragment.roomViewModel?.broadcastTipsFlow?.collect(TaskProgressCollector(fragment))
    }

    suspend fun handleRoomInfo(roomInfo: NorviTraRoomInfoBean?) {
        roomInfo?.let { info ->
            fragment.norviTraRoomInfoBean = info
            fragment.roomViewModel?.roomInfo = fragment.norviTraRoomInfoBean
            fragment.videoView = false
            fragment.mBinding?.topView?.updateTopAvatar(info.audience_list, info.total_audience)
        }
    }
}
