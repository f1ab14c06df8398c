package com.zaldanor.evbero.party

import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for `roomViewModel.roomInfoLive`: stores each room info in the fragment and
 * re-initialises the room from it.
 */
internal class NorviTraRoomInfoCollector(
    private val fragment: NorviTraFragment
) : FlowCollector<NorviTraRoomInfoBean?> {
    override suspend fun emit(value: NorviTraRoomInfoBean?) {
        applyRoomInfo(value)
    }

    /**
     * A null emission is ignored, so the last room info that was not null stays in the fragment.
     */
    private fun applyRoomInfo(bean: NorviTraRoomInfoBean?) {
        if (bean != null) {
            fragment.norviTraRoomInfoBean = bean
            // This re-reads the fragment field instead of using the bean, so it relies on the
            // assignment just above.
            fragment.initRoomInfo(fragment.norviTraRoomInfoBean)
        }
    }
}
