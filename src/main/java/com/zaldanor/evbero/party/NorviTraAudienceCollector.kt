/*
 * Passes each emitted room info's audience list and total count to the top view through the
 * fragment's binding.
 */
package com.zaldanor.evbero.party

import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for `roomViewModel.roomInfoFlow`: updates the audience avatars in the top view.
 */
internal class NorviTraAudienceCollector(
    private val fragment: NorviTraFragment
) : FlowCollector<NorviTraRoomInfoBean?> {
    override suspend fun emit(value: NorviTraRoomInfoBean?) {
        updateTopAudience(value)
    }

    private fun updateTopAudience(bean: NorviTraRoomInfoBean?) {
        // A null value, binding or top view skips the update, leaving earlier avatars shown.
        if (bean != null) {
            fragment.mBinding?.topView?.updateTopAvatar(
                bean.audience_list,
                bean.total_audience
            )
        }
    }
}
