/*
 * Maps integer room events from a flow to fragment actions. Codes 1 and 2 both call
 * closeSafePopBack. Code 3 refreshes the seats and may show the owner's reward box. Code 4 calls
 * showGame on the top view. Any other code and null do nothing.
 */
package com.zaldanor.evbero.party

import app.session.UserManager
import kotlinx.coroutines.flow.FlowCollector

class RoomEventCollector(private val fragment: NorviTraFragment) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        handleRoomEvent(value)
    }

    suspend fun handleRoomEvent(event: Int?) {
        when (event) {
            1 -> fragment.closeSafePopBack()
            2 -> fragment.closeSafePopBack()
            3 -> {
                fragment.refreshSeatView()
                val selfId = UserManager.getInstance().getCurrentMember().id
                val info = fragment.norviTraRoomInfoBean
                // The reward box is shown at most once per fragment, and only to the room owner.
                // The flag is set before the call, so later code-3 events skip it.
                if (selfId == info?.owner_member?.id && !fragment.isShowAnchorReward) {
                    fragment.isShowAnchorReward = true
                    fragment.mBinding?.topView?.showAnchorBox(
                        fragment.norviTraRoomInfoBean?.owner_member?.member_id ?: "",
                        fragment.norviTraRoomInfoBean?.live_id ?: 0,
                        fragment.norviTraRoomInfoBean?.reward_box,
                        fragment.norviTraRoomInfoBean?.reward_box_h5_url,
                        fragment.norviTraRoomInfoBean?.reward_box_type,
                        fragment.norviTraRoomInfoBean
                    )
                }
            }
            4 -> fragment.mBinding?.topView?.showGame()
        }
    }
}
