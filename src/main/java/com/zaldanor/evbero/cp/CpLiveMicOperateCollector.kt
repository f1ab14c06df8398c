/*
 * Dispatches mic and membership operation messages from a flow onto the given CpLiveFragment,
 * branching on the message's op code. Each branch reads the fragment's room info, view model and
 * binding through the with(fragment) scope, and calls on a null view model or binding are skipped.
 * Most room-scoped branches compare the message's room id with the fragment's room id before
 * acting. Op 107 runs an ordered chain of checks that either sends a mic request code or shows a
 * confirmation dialog, and the dialog's confirm path asks for audio permission before confirming
 * the mic-up.
 */
package com.zaldanor.evbero.cp

import app.session.UserManager
import app.live.LiveAppUtils
import com.core.common.event.EventCallJs
import com.core.common.event.party.EventOperationApplyMic
import com.zaldanor.evbero.data.bean.NorviTraRoomOperateMic
import com.zaldanor.evbero.dialog.NorviTraMicUpDialog
import app.event.EventBusHelper
import kotlinx.coroutines.flow.FlowCollector
import navigation.DefaultNavigator
import app.resource.EvbeRoManager
import app.permission.PermissionHelper
import app.permission.PermissionLists

class CpLiveMicOperateCollector<T>(private val fragment: CpLiveFragment) : FlowCollector<NorviTraRoomOperateMic?> {
    override suspend fun emit(value: NorviTraRoomOperateMic?) {
        // A null message is ignored, and return@with ends handling of the current message only,
        // not the collection.
        if (value != null) with(fragment) {
            when (value.op) {
                107 -> {
                    // Operations for another room are only reported
                    if (value.live_room?.room_id != norviTraRoomInfoBean?.room_id) {
                        EvbeRoManager.trackError("party_operate_error", liveId.toString(), message = "different_live_id", mode = mode, params = hashMapOf("type" to "${value.op}"))
                        return@with
                    }
                    // The first matching check wins: seated, then game dialog available, then not
                    // in room. Each of these sends its own request code and shows no dialog, and
                    // only when none holds does the page and dialog path run.
                    if (EvbeRoManager.isUserOnSeat(norviTraRoomInfoBean)) {
                        EvbeRoManager.logger.e(CpLiveFragment.TAG, "APPLY_MIC_UP :: mic")
                        roomViewModel?.sendMicRequest(norviTraRoomInfoBean?.room_id, norviTraRoomInfoBean?.live_id, 4, 0, 0)
                    } else if (EvbeRoManager.isGameDialogAvailable) {
                        EvbeRoManager.logger.e(CpLiveFragment.TAG, "APPLY_MIC_UP :: game")
                        roomViewModel?.sendMicRequest(norviTraRoomInfoBean?.room_id, norviTraRoomInfoBean?.live_id, 3, 0, 0)
                    } else if (roomViewModel?.isInRoom() == false) {
                        EvbeRoManager.trackError("apply_mic_up_error", liveId.toString(), message = "agora_not_connected", mode = mode)
                        roomViewModel?.sendMicRequest(norviTraRoomInfoBean?.room_id, norviTraRoomInfoBean?.live_id, 7, 0, 0)
                    } else {
                        // The dialog needs the visible fragment's tag to contain the
                        // CpLiveFragment class name. A null fragment or tag becomes an empty
                        // string and fails the check, which is tracked without sending any
                        // request.
                        if (!DefaultNavigator.visibleFragment?.tag.orEmpty().contains("com.zaldanor.evbero.cp.CpLiveFragment")) {
                            EvbeRoManager.trackError("apply_mic_up_error", liveId.toString(), message = "not_in_page_party", mode = mode)
                            return@with
                        }
                        // When a dialog is already open, the case is tracked, code 8 is sent and
                        // the mic-up dialog is not shown on top of it.
                        if (isPartRoomExistDialog()) {
                            EvbeRoManager.trackError("apply_mic_up_error", liveId.toString(), message = "exist_dialog", mode = mode)
                            roomViewModel?.sendMicRequest(norviTraRoomInfoBean?.room_id, norviTraRoomInfoBean?.live_id, 8, 0, 0)
                            return@with
                        }
                        // These cases end silently, with no tracking event and no request.
                        if (EvbeRoManager.isRoomActive || !isAdded || !app.util.ScreenUtils.isFragmentAlive(fragment)) {
                            return@with
                        }
                        // The callback gets the confirm flag and the camera choice. Confirm tracks
                        // the click and asks for permission, and close tracks the click and sends
                        // code 2.
                        DefaultNavigator.showDialog(NorviTraMicUpDialog.newInstance(roomId, liveId, value.member, norviTraRoomInfoBean?.self_member?.cam_status, norviTraRoomInfoBean?.mode) { confirm, isEnableCamera ->
                            if (confirm)  {
                                EvbeRoManager.trackPopupClick("agree", "同意", liveId, roomId.toString(), mode = mode)
                                PermissionHelper.requestPermission(LiveAppUtils.getCurrentActivity(), PermissionLists.getAudioPermissions()) { granted, _ ->
                                    if (granted == true) {
                                        roomViewModel?.confirmMicUp(norviTraRoomInfoBean?.room_id, norviTraRoomInfoBean?.live_id, mic_type = 1, main_switch = 1, video_status = isEnableCamera, required_mode = value.mode)
                                    }
                                }
                            } else {
                                EvbeRoManager.trackPopupClick("close", "关闭", liveId, roomId.toString(), mode = mode)
                                roomViewModel?.sendMicRequest(norviTraRoomInfoBean?.room_id, norviTraRoomInfoBean?.live_id, 2, 0, 0)
                            }
                        })
                    }
                }
                // The member is updated only when the message has a member and targets this room.
                // Otherwise, including when only the member is missing, the case is tracked as
                // different_live_id.
                0, 1, 2, 3, 4, 5 -> {
                    if (value.member != null && value.live_room?.room_id == norviTraRoomInfoBean?.room_id) {
                        // Op 0 posts the member to EventBus only while the game is visible.
                        if (value.op == 0 && EvbeRoManager.isGameVisible()) {
                            EventBusHelper.post(EventOperationApplyMic(value.member))
                        }
                        // Only an owner whose room has a non-null wheat_duration_reward gets the
                        // micChange call, and only on ops 0 and 1.
                        if (isOwner && norviTraRoomInfoBean?.wheat_duration_reward != null && (value.op == 0 || value.op == 1)) {
                            EventBusHelper.post(EventCallJs("micChange"))
                        }
                        value.member?.let { member ->
                            value.op?.let {
                                roomViewModel?.updateMember(norviTraRoomInfoBean, member, it)
                            }
                        }
                    } else {
                        EvbeRoManager.trackError("party_operate_error", liveId.toString(), message = "different_live_id", mode = mode, params = hashMapOf("type" to "${value.op}"))
                    }
                }
                20002 -> {
                    // This branch runs with no room id check, and it updates the top view with the
                    // message's total audience.
                    mBinding?.topView?.removeTopView(value.member, value.total_audience)
                    // The current user was forcibly removed from the room
                    if (value.is_force_room && value.member?.id == UserManager.getInstance().getCurrentMember().id) {
                        closeEvbeRo(true, 1, null)
                        EvbeRoManager.trackKickOut("hacked_and_kicked_out_pop", liveId, roomId.toString(), ownerId = norviTraRoomInfoBean?.owner_member?.id, ownerMemberId = norviTraRoomInfoBean?.owner_member?.member_id)
                    }
                    value.member?.let { member ->
                        value.op?.let {
                            roomViewModel?.updateMember(norviTraRoomInfoBean, member, it)
                        }
                    }
                }
                110, 111, 112 -> {
                    // All three ops post an EventOperationApplyMic with no member. The apply count
                    // is shown only to an owner while the game is not visible.
                    EventBusHelper.post(EventOperationApplyMic())
                    if (!EvbeRoManager.isGameVisible() && isOwner) {
                        mBinding?.topView?.updateApplyMic(value.apply_count)
                    }
                }
                108 -> {
                    // A null flag is stored as null on the room info, but autoRefresh becomes
                    // false, since only true maps to true.
                    norviTraRoomInfoBean?.is_auto_on_mic = value.is_auto_on_mic
                    EvbeRoManager.autoRefresh = value.is_auto_on_mic == true
                }
                6 -> {
                    // A mismatched room is ignored here without tracking.
                    if (value.live_room?.room_id == norviTraRoomInfoBean?.room_id) {
                        roomViewModel?.refreshRoomInfo(norviTraRoomInfoBean?.room_id, norviTraRoomInfoBean?.live_id)
                    }
                }
                20001 -> {
                    // The member is added to the top view with no room id check.
                    mBinding?.topView?.addTopView(value.member, value.total_audience)
                }
            }
        }
    }
}
