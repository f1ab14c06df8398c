/*
 * Handles a room-closed value from a flow. A null value is ignored. Otherwise it records tracking
 * events, pops the party fragment back and stores the closing room on the fragment. Then, unless
 * the fragment has already stopped, it opens a close screen built from that room.
 */
package com.zaldanor.evbero.party

import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import kotlinx.coroutines.flow.FlowCollector
import navigation.DefaultNavigator
import app.resource.EvbeRoManager

class NorviTraCloseCollector(
    private val fragment: NorviTraFragment,
) : FlowCollector<NorviTraRoomInfoBean?> {

    override suspend fun emit(value: NorviTraRoomInfoBean?) {
        handleLiveFinished(value)
    }

    private fun handleLiveFinished(it: NorviTraRoomInfoBean?) {
        // Nothing is tracked, popped or shown when the emitted value is null.
        val room = it ?: return
        EvbeRoManager.trackWatchLive(fragment.norviTraRoomInfoBean)

        // the host ended the live
        if (fragment.isOwner) {
            // The owner and non-owner branches differ only in the event name; the reason and mode
            // are the same.
            EvbeRoManager.trackPartyEvent(
                "close_party_room_anchor",
                fragment.liveId.toString(),
                reason = "anchor_finish_living",
                mode = fragment.mode
            )
        } else {
            EvbeRoManager.trackPartyEvent(
                "close_party_room",
                fragment.liveId.toString(),
                reason = "anchor_finish_living",
                mode = fragment.mode
            )
        }

        if (EvbeRoManager.isGameDialogAvailable()) {
            // When the game dialog is available, the inverted keep-game flag is passed to
            // closeSafePopBack; otherwise its default argument applies.
            fragment.closeSafePopBack(!fragment.mIsKeepGame)
        } else {
            fragment.closeSafePopBack()
        }

        fragment.mCloseRoomInfo = room

        // If alreadyHasStop is true, the room is still stored in mCloseRoomInfo but no close
        // screen is pushed.
        if (!fragment.alreadyHasStop) {
            DefaultNavigator.navigateConfigured {
                setFragment(
                    PartyCloseFragment.newInstance(room)
                )
                setReplace(false)
            }
        }
    }
}
