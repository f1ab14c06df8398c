/*
 * Handles the answer to a mic invitation as a (Boolean, Int) callback, where the Int is the seat
 * index. An acceptance is first checked against the visible fragment, then tracked, then gated on
 * a permission request before the mic-state update for that seat is sent. A refusal is tracked and
 * sends a release update straight away.
 */
package com.zaldanor.evbero.party

import app.live.LiveAppUtils
import app.permission.PermissionHelper
import app.permission.PermissionLists
import app.resource.EvbeRoManager
import com.zaldanor.evbero.data.bean.NorviTraRoomOperateMic
import navigation.DefaultNavigator

class MicApplyResponse(private val fragment: NorviTraFragment, private val mic: NorviTraRoomOperateMic) :
  (Boolean, Int) -> Unit {
  override fun invoke(isApply: Boolean, index: Int) {
    if (isApply) {
      // The invitation is only accepted while the party page is the visible fragment
      val visibleFragment = DefaultNavigator.visibleFragment
      // A null visible fragment, or a tag not naming NorviTraFragment, counts as being outside
      // the party page.
      if (visibleFragment == null
        || visibleFragment.tag?.contains(
          "com.zaldanor.evbero.party.NorviTraFragment"
      ) != true) {
        // This tracking call passes the live id as a string, and the acceptance then stops with no
        // mic update.
        EvbeRoManager.trackMicApplyError(
          "apply_mic_up_error",
          fragment.getLiveId().toString(),
          errorType = "not_in_page_party_agree",
          mode = fragment.mode
        )
        return
      }
      EvbeRoManager.trackMicApplyAction(
        param = "agree",
        paramName = "同意",
        liveId = fragment.getLiveId(),
        innerId = fragment.getRoomId().toString(),
        mode = fragment.mode
      )
      // The mic update waits for the permission callback, so it happens after tracking.
      PermissionHelper.requestPermission(
        LiveAppUtils.currentActivity(),
        PermissionLists.getAllPermissions()
      ) { isSuccess, _ ->
        if (isSuccess) {
          // This runs only when the permission callback reports success, so a denial leaves the
          // mic state unchanged. Null room info passes null ids. The mode comes from the
          // invitation's mic object.
          fragment.roomViewModel?.updateMicState(
            fragment.norviTraRoomInfoBean?.room_id,
            fragment.norviTraRoomInfoBean?.live_id,
            1, 1, index, mic.mode
          )
        }
      }
    } else {
      // Unlike the agree branch, this tracking call passes no mode.
      EvbeRoManager.trackMicApplyAction(
        param = "close",
        paramName = "关闭",
        liveId = fragment.getLiveId(),
        innerId = fragment.getRoomId().toString()
      )
      // A refusal sends 2 and 0 with seat 0, and uses the fragment's mode rather than the
      // invitation's.
      fragment.roomViewModel?.updateMicState(
        fragment.norviTraRoomInfoBean?.room_id,
        fragment.norviTraRoomInfoBean?.live_id,
        2, 0, 0, fragment.mode
      )
    }
  }
}
