/*
 * Dispatches mic and seat operation messages by their op code, updating the party fragment's top
 * view, its room view model and its room info. Ops 20001 and 20002 change the top audience strip,
 * and 20002 also handles forced removal of the current user. Ops 0 to 5 and 113 update a seat
 * member after a live-id check, while 108, 107 and 110 to 112 handle the auto-mic flag, a mic-up
 * request and apply counts. Each branch returns or ends the method, so one message follows a
 * single path. Live-id mismatches are sent as tracking events and are not applied.
 */
package com.zaldanor.evbero.party

import app.session.UserManager
import com.core.common.event.party.EventOperationApplyMic
import com.zaldanor.evbero.data.bean.NorviTraRoomOperateMic
import com.zaldanor.evbero.dialog.NorviTraMicUpDialog
import app.event.EventBusHelper
import app.media.FragmentBackHelper
import kotlinx.coroutines.flow.FlowCollector
import navigation.DefaultNavigator
import app.resource.EvbeRoManager

class NorviTraMicCollector(
    private val fragment: NorviTraFragment,
) : FlowCollector<NorviTraRoomOperateMic?> {

    override suspend fun emit(value: NorviTraRoomOperateMic?) {
        handleMicOperate(value)
    }

    private fun handleMicOperate(it: NorviTraRoomOperateMic?) {
        if (it == null) return
        val op = it.op
        if (op == 20001) {
            // With 20001 the method returns right after the top view is updated, so no seat update
            // runs for it.
            fragment.mBinding?.topView?.addTopView(it.member, it.total_audience)
            return
        } else if (op == 20002) {
            // Unlike 20001, op 20002 goes on after the removal to the forced-room check and a seat
            // update.
            fragment.mBinding?.topView?.removeTopView(it.member, it.total_audience)
            if (it.is_force_room) {
                // The fragment is closed and a kick-out event is tracked only when the removed
                // member is the current user; for any other member the force flag has no effect
                // here.
                if (it.member?.id == UserManager.currentUser.id) {
                    fragment.closeEvbeRo(true, 1, null)
                    EvbeRoManager.trackKickOut(
                        eventName = "hacked_and_kicked_out_pop",
                        liveId = fragment.liveId,
                        roomId = fragment.roomId.toString(),
                        ownerId = fragment.norviTraRoomInfoBean?.owner_member?.id,
                        ownerMemberId = fragment.norviTraRoomInfoBean?.owner_member?.member_id
                    )
                }
            }
            // Update member according to the operation when receiving a new NorviTraRoomOperateMic model
            val member = it.member
            // updateMember needs both a member and an op, and receives the fragment's current room
            // info with them.
            if (member != null) {
                val op = it.op
                if (op != null) {
                    fragment.roomViewModel?.updateMember(
                        fragment.norviTraRoomInfoBean,
                        member,
                        op
                    )
                }
            }
            return
        }
        // A null op matches none of these values and falls through to the when below, where it
        // reaches the empty else.
        if (op == 0 || op == 1 || op == 2 || op == 3 || op == 4 || op == 5 || op == 113) {
            val member = it.member
            // A missing member or a live id that differs from the room info is reported as
            // party_operate_error, with the op as its type, and the message is dropped. For
            // example, a message for live 5 stops here while the room info holds live 7. Two null
            // live ids compare equal, so that case passes.
            if (member == null || it.live_room?.live_id != fragment.norviTraRoomInfoBean?.live_id) {
                EvbeRoManager.trackPartyEvent(
                    "party_operate_error",
                    fragment.liveId.toString(),
                    reason = "different_live_id",
                    mode = fragment.mode,
                    params = hashMapOf("type" to it.op.toString())
                )
                return
            }
            // For the current user, ops 2 to 5 end here with no seat update, op 1 records
            // im_mic_down and then continues, and ops 0 and 113 continue unchanged.
            if (EvbeRoManager.isSelf(member)) {
                when (op) {
                    2, 3, 4, 5 -> { // not applied to the current user's own seat
                        return
                    }

                    1 -> {
                        EvbeRoManager.trackPartyEvent(
                            "im_mic_down",
                            fragment.norviTraRoomInfoBean?.live_id.toString(),
                            mode = fragment.mode
                        )
                    }

                    else -> {}
                }
            }
            // When the game is visible, op 0 also posts an apply-mic event that carries the
            // member, and the seat is still updated afterwards.
            if (op == 0 && EvbeRoManager.isGameVisible) {
                EventBusHelper.post(EventOperationApplyMic(member))
            }

            // Update member according to the operation when receiving a new NorviTraRoomOperateMic model
            if (op != null) {
                fragment.roomViewModel?.updateMember(
                    fragment.norviTraRoomInfoBean,
                    member,
                    op
                )
            }
            return
        }
        when (op) {
            108 -> {
                // A null flag is stored as null, but false is passed to setAutoRefresh because
                // only true enables it.
                fragment.norviTraRoomInfoBean?.is_auto_on_mic = it.is_auto_on_mic
                EvbeRoManager.setAutoRefresh(it.is_auto_on_mic == true)
            }
            107 -> {
                // Op 107 checks the live id in the same way as above, but it does not require a
                // member.
                if (it.live_room?.live_id != fragment.norviTraRoomInfoBean?.live_id) {
                    EvbeRoManager.trackPartyEvent(
                        "party_operate_error",
                        fragment.liveId.toString(),
                        reason = "different_live_id",
                        mode = fragment.mode,
                        params = hashMapOf("type" to it.op.toString())
                    )
                    return
                }
                // Only the first matching branch acts: a seated user sends seat action 4, an
                // available game dialog sends 3, and then the in-room, visible-page and
                // open-dialog checks run in that order.
                if (EvbeRoManager.isUserOnSeat(fragment.norviTraRoomInfoBean)) {
                    EvbeRoManager.logger.e(NorviTraFragment.TAG, "APPLY_MIC_UP :: mic")
                    fragment.roomViewModel?.requestSeatAction(
                        fragment.norviTraRoomInfoBean?.room_id,
                        fragment.norviTraRoomInfoBean?.live_id,
                        4,
                        0,
                        0
                    )
                } else if (EvbeRoManager.isGameDialogAvailable()) {
                    EvbeRoManager.logger.e(NorviTraFragment.TAG, "APPLY_MIC_UP :: game")
                    fragment.roomViewModel?.requestSeatAction(
                        fragment.norviTraRoomInfoBean?.room_id,
                        fragment.norviTraRoomInfoBean?.live_id,
                        3,
                        0,
                        0
                    )
                } else {
                    // If roomViewModel is null, isInRoom() gives null rather than false, so this
                    // branch is skipped and the page check runs next.
                    if (fragment.roomViewModel?.isInRoom() == false) {
                        EvbeRoManager.trackPartyEvent(
                            "apply_mic_up_error",
                            fragment.liveId.toString(),
                            reason = "agora_not_connected",
                            mode = fragment.mode
                        )
                        fragment.roomViewModel?.requestSeatAction(
                            fragment.norviTraRoomInfoBean?.room_id,
                            fragment.norviTraRoomInfoBean?.live_id,
                            7,
                            0,
                            0
                        )
                    } else if (DefaultNavigator.getVisibleFragment()?.tag?.contains("com.zaldanor.evbero.party.NorviTraFragment") != true) {
                        // The visible fragment's tag must contain the party fragment's class name.
                        // Otherwise, including when no fragment is visible, only an error is
                        // tracked and no seat action is sent.
                        EvbeRoManager.trackPartyEvent(
                            "apply_mic_up_error",
                            fragment.liveId.toString(),
                            reason = "not_in_page_party",
                            mode = fragment.mode
                        )
                    } else if (fragment.isPartRoomExistDialog()) {
                        EvbeRoManager.trackPartyEvent(
                            "apply_mic_up_error",
                            fragment.liveId.toString(),
                            reason = "exist_dialog",
                            mode = fragment.mode
                        )
                        // When a dialog already exists, the error is tracked and seat action 8 is
                        // sent, and no mic-up dialog is opened.
                        fragment.roomViewModel?.requestSeatAction(
                            fragment.norviTraRoomInfoBean?.room_id,
                            fragment.norviTraRoomInfoBean?.live_id,
                            8,
                            0,
                            0
                        )
                    } else {
                        // The mic-up dialog opens only when the room is not active and the
                        // fragment is both added and in an operational state. In every other case
                        // the request ends with no event, and the dialog's answer is handled by
                        // MicApplyResponse.
                        if (!EvbeRoManager.isRoomActive()) {
                            if (fragment.isAdded && FragmentBackHelper.isOperationalState(
                                    fragment
                                )
                            ) {
                                DefaultNavigator.showDialog(
                                    NorviTraMicUpDialog.newInstance(
                                        fragment.roomId,
                                        fragment.liveId,
                                        it.member,
                                        fragment.norviTraRoomInfoBean?.self_member?.cam_status,
                                        callback = MicApplyResponse(fragment, it)
                                    )
                                )
                            }
                        }
                    }
                }
            }
            110, 111, 112 -> {
                // Ops 110 to 112 post an apply-mic event with no member; the owner's apply count
                // badge is refreshed only while the game is hidden.
                EventBusHelper.post(EventOperationApplyMic())
                if (!EvbeRoManager.isGameVisible && (fragment.isOwner)) {
                    fragment.mBinding?.topView?.updateApplyMic(it.apply_count)
                }
            }
            else -> {

            }
        }
    }
}
