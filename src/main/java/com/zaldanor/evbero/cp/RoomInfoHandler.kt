/*
 * Copies each non-null room-info emission into the fragment and view model, then refreshes the top
 * views and rebuilds the seat view. It also stores live_id in MemberCommonModule.cachedCode.
 */
package com.zaldanor.evbero.cp

import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import kotlinx.coroutines.flow.FlowCollector
import app.member.MemberCommonModule

class RoomInfoHandler(
    private val fragment: CpLiveFragment
) : FlowCollector<NorviTraRoomInfoBean?> {

    override suspend fun emit(value: NorviTraRoomInfoBean?) {
        applyRoomInfo(value)
    }

    internal suspend fun applyRoomInfo(value: NorviTraRoomInfoBean?) {
        value?.let {
            // Set first because the view model and top views below read the room info back from
            // the fragment.
            fragment.norviTraRoomInfoBean = it
            fragment.roomViewModel?.roomInfo = fragment.norviTraRoomInfoBean
            fragment.mBinding?.topView?.uploadRoomInfo(fragment.norviTraRoomInfoBean)

            fragment.mBinding?.topFloatView?.initView(fragment.norviTraRoomInfoBean)

            fragment.liveId = it.live_id
            fragment.mode = it.mode

            fragment.roomViewModel?.liveId = it.live_id

            fragment.setSeatView(false)

            fragment.mBinding?.topView?.updateTopAvatar(it.audience_list, it.total_audience)

            // Uses fragment.liveId, which was set from live_id above.
            MemberCommonModule.cachedCode = fragment.liveId
        }
    }
}
