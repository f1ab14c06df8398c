/*
 * Treats each non-null emission from the room-info update flow as the room closing. It records
 * tracking events and pops the fragment. It then stores the closing info and, unless the fragment
 * has already stopped, opens a PartyCloseFragment without replacing the current screen.
 */
package com.zaldanor.evbero.cp

import app.resource.EvbeRoManager
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.party.PartyCloseFragment
import kotlinx.coroutines.flow.FlowCollector
import navigation.DefaultNavigator

class RoomClosedHandler(
    private val fragment: CpLiveFragment
) : FlowCollector<NorviTraRoomInfoBean?> {

    override suspend fun emit(value: NorviTraRoomInfoBean?) {
        handleRoomClosed(value)
    }

    internal suspend fun handleRoomClosed(value: NorviTraRoomInfoBean?) {
        value?.let {
            EvbeRoManager.trackWatchLive(fragment.norviTraRoomInfoBean)
            // Only the event name differs for the owner; both events carry the reason
            // anchor_finish_living and the fragment's mode.
            if (fragment.isOwner) {
                EvbeRoManager.trackRoomEvent("close_party_room_anchor", fragment.liveId.toString(), reason = "anchor_finish_living", mode = fragment.mode)
            } else {
                EvbeRoManager.trackRoomEvent("close_party_room", fragment.liveId.toString(), reason = "anchor_finish_living", mode = fragment.mode)
            }
            // When the game dialog check passes, the argument is the negation of mIsKeepGame;
            // otherwise closeSafePopBack is called with no argument.
            if (EvbeRoManager.isGameDialogAvailable()) {
                fragment.closeSafePopBack(!fragment.mIsKeepGame)
            } else {
                fragment.closeSafePopBack()
            }
            fragment.mCloseRoomInfo = value
            if (!fragment.alreadyHasStop) {
                DefaultNavigator.navigateConfigured {
                    fragment = PartyCloseFragment.newInstance(it)
                    replace = false
                }
            }
        }
    }
}
