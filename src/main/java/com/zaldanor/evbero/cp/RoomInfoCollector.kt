/*
 * Stores each non-null room bean on the fragment and then initializes the room from it; null
 * emissions are skipped. The collectRoomInfo extension collects modeLive with RoomInfoHandler
 * rather than this collector.
 */
package com.zaldanor.evbero.cp

import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 房间信息收集器
 */
class RoomInfoCollector(
    private val fragment: CpLiveFragment
) : FlowCollector<NorviTraRoomInfoBean?> {
    override suspend fun emit(value: NorviTraRoomInfoBean?) {
        onRoomInfoUpdate(value)
    }
    
    suspend fun onRoomInfoUpdate(liveData: NorviTraRoomInfoBean?) {
        if (liveData != null) {
            // The field is assigned before initRoomInfo runs, so it already holds the new bean
            // when initialization reads it.
            fragment.norviTraRoomInfoBean = liveData
            fragment.initRoomInfo(fragment.norviTraRoomInfoBean)
        }
    }
}

suspend fun CpLiveFragment.collectRoomInfo() {
    // Returns without collecting when roomViewModel or modeLive is null.
    roomViewModel?.modeLive?.collect(RoomInfoHandler(this))
}
