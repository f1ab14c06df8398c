/*
 * Decides whether the current user may open the live room described by a Route, and if so opens
 * it. The room, trace id, cam video id and flags are read from the route. The room then passes
 * through checks in a fixed order: it must be present and pass the live-id check, the user must be
 * a member, and the back stack must hold no live screen. Next come a two-second throttle, a
 * foreground, ignore-back or overlay-voice gate, and a permission request. Every rejection is
 * logged or tracked under its own error code, and some are also reported to LiveRepository. Only
 * the permission callback's success path opens LiveFragment and stamps lastEnterTime.
 */
package app.liveentry

import android.os.Build
import android.provider.Settings
import app.event.EventBusHelper
import app.live.LiveAppUtils
import app.live.LiveStateHolder
import app.live.start.LiveConfig
import app.permission.PermissionHelper
import app.permission.PermissionLists
import app.room.VideoRoomUtils
import route.model.Route
import app.session.UserManager
import com.core.common.bean.live.VideoRoom
import com.garsavo.event.EventDismissDialog
import com.core.common.event.NorviTraAcceptCloseEvent
import com.core.common.utils.AppContextHolder
import com.live.api.ui.live.LiveFragment
import com.garsavo.event.EventDestroyPreview
import com.garsavo.event.EventEnterRoomMsg
import conversation.filter.MessageValidator
import live.LiveRepository
import live.room.LiveRoomState

object LiveRoomEntry {

    private val TAG = javaClass.simpleName

    /**
     * Time of the last successful entry, set only in the permission callback. It starts at 0, so
     * the first call always clears the two-second throttle.
     */
    private var lastEnterTime: Long = 0L

    /**
     * Returns false only when the throttle rejects the call. Every other path returns null,
     * whether or not the room is later entered through the permission callback.
     */
    fun enterRoom(route: Route): Any? {
        val videoRoom = route.get("videoroom") as? VideoRoom
        val traceId = route.get("traceId") as? String
        val liveCamVideoId = route.get("liveCamVideoId") as? String
        val showWaiting = route.get("showWaiting") as? Boolean
        val ignoreTime = route.get("ignoreTime") as? Boolean ?: false

        val roomExtInfo = LiveAppUtils.getRoomExtInfo()

        // A missing room, or a live_id that fails this check, skips all entry logic and is tracked
        // as null_or_repeat in the final else branch.
        if (videoRoom != null && MessageValidator.isLiveIdNotSaved(videoRoom.live_id)) {
            // The current user must be listed among the room's members. Otherwise the attempt is
            // tracked with every member key and reported as not_in_room.
            val member = VideoRoomUtils.findMemberById(videoRoom, UserManager.current().user.id)
            if (member == null) {
                LiveConfig.logger.log(TAG, "enter_room_error :: not_in_videoRoom")
                val mapData = HashMap<String, String>()
                // Keys are numbered from 1 in map iteration order. Two members give member1 and
                // member2.
                videoRoom.live_members?.entries?.forEachIndexed { index, entry ->
                    mapData["member${index + 1}"] = entry.key
                }
                LiveRoomState.trackMonitor(
                    "enter_room_error",
                    videoRoom.live_id,
                    null,
                    errorcode = "not_in_room",
                    data = mapData
                )
                LiveRepository.reportEnterError(
                    0,
                    videoRoom.come_from,
                    VideoRoomUtils.findPeerMember(videoRoom)?.id,
                    traceId,
                    videoRoom.live_id,
                    "not_in_room"
                )
                return null
            }
            // An open party or cp screen is tracked as in_party and asked to close through the
            // event bus. Entry then continues, because this branch does not return.
            if (navigation.DefaultNavigator.hasBackStackEntry("com.zaldanor.evbero.party.NorviTraFragment") ||
                navigation.DefaultNavigator.hasBackStackEntry("com.zaldanor.evbero.cp.CpLiveFragment")
            ) {
                LiveRoomState.trackMonitor(
                    "enter_room_error",
                    videoRoom.live_id,
                    VideoRoomUtils.findPeerMember(videoRoom)?.member_id,
                    errorcode = "in_party"
                )
                EventBusHelper.post(NorviTraAcceptCloseEvent(7))
            }
            // When a LiveFragment is already on the back stack, nothing is opened. Only a
            // different live_id from the current one is reported to the repository, so re-entering
            // the same room just gets tracked.
            if (navigation.DefaultNavigator.hasBackStackEntry("com.live.api.ui.live.LiveFragment")) {
                LiveRoomState.trackMonitor(
                    "enter_room_error",
                    videoRoom.live_id,
                    VideoRoomUtils.findPeerMember(videoRoom)?.member_id,
                    errorcode = "in_live"
                )
                if (videoRoom.live_id != LiveRoomState.getCurrentLiveId()) {
                    LiveRepository.reportEnterError(
                        0,
                        videoRoom.come_from,
                        VideoRoomUtils.findPeerMember(videoRoom)?.id,
                        traceId,
                        videoRoom.live_id,
                        "in_live"
                    )
                }
            } else {

                // Throttle with a worked example. If the last entry was at 10000 ms, a call at
                // 11500 ms gives 1500 < 2000 and is rejected. A call at 12000 ms gives 2000, which
                // passes. ignoreTime set to true bypasses the check.
                if (ignoreTime != true && System.currentTimeMillis() - lastEnterTime < 2000) {
                    LiveConfig.logger.log(TAG, "enter_room_error :: time_limit")
                    LiveRoomState.trackMonitor(
                        "enter_room_error",
                        videoRoom.live_id,
                        VideoRoomUtils.findPeerMember(videoRoom)?.member_id,
                        errorcode = "live_time_limit"
                    )
                    return false
                }

                // When the app is in the background, room info exists, its third value is 0 and
                // its second value is one of the listed codes, the attempt is tracked as
                // ignore_back. It is still allowed to proceed below.
                val ignoreBack =
                    !AppContextHolder.isForeground && roomExtInfo != null && roomExtInfo.third == 0 &&
                            roomExtInfo.second in setOf(0, 1, 8, 11, 16)
                if (ignoreBack) {
                    LiveRoomState.trackMonitor(
                        "enter_room_error",
                        videoRoom.live_id,
                        VideoRoomUtils.findPeerMember(videoRoom)?.member_id,
                        errorcode = "ignore_back"
                    )
                }
                // Overlay drawing can only be checked from API 26 onward. On older devices
                // canVoice is false.
                val canVoice = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                        Settings.canDrawOverlays(AppContextHolder.context) &&
                        LiveStateHolder.getInVoiceRoom()

                // Any one of foreground, ignoreBack or canVoice allows the permission request. If
                // none holds, the attempt is rejected as background.
                if (AppContextHolder.isForeground || ignoreBack || canVoice) {
                    PermissionHelper.requestPermission(
                        LiveAppUtils.getCurrentActivity(),
                        PermissionLists.getAllPermissions(),
                        roomExtInfo?.second,
                        callback = { granted, denied ->
                            if (!granted && roomExtInfo?.third != 0) {
                                LiveConfig.logger.log(TAG, "enter_room_error :: no_permission")
                                LiveRoomState.trackMonitor(
                                    "enter_room_error",
                                    videoRoom.live_id,
                                    VideoRoomUtils.findPeerMember(videoRoom)?.member_id,
                                    errorcode = "no_permission"
                                )
                                LiveRepository.reportEnterError(
                                    0,
                                    videoRoom.come_from,
                                    VideoRoomUtils.findPeerMember(videoRoom)?.id,
                                    traceId,
                                    videoRoom.live_id,
                                    "no_permission"
                                )
                            } else {
                                // Before navigating, this closes dialogs, pops the current
                                // destination, tears down any active preview and posts an
                                // enter-room message. Only then is the live id recorded and the
                                // throttle timestamp refreshed.
                                EventBusHelper.post(EventDismissDialog())
                                navigation.DefaultNavigator.navigateUp()
                                if (LiveStateHolder.isAnyModeActive) {
                                    EventBusHelper.post(EventDestroyPreview())
                                }
                                EventBusHelper.post(EventEnterRoomMsg(null, false))
                                LiveRoomState.setFloating(true)
                                MessageValidator.validateLiveIdNotDuplicate(videoRoom.live_id)
                                lastEnterTime = System.currentTimeMillis()
                                LiveRoomState.trackMonitor(
                                    "enter_room_normal",
                                    videoRoom.live_id,
                                    VideoRoomUtils.findPeerMember(videoRoom)?.member_id
                                )
                                navigation.DefaultNavigator.navigateConfigured {
                                    fragment = LiveFragment.newInstance(
                                        roomExtInfo?.first,
                                        roomExtInfo?.second,
                                        roomExtInfo?.third,
                                        videoRoom,
                                        videoRoom.room_id,
                                        paramTraceId = traceId,
                                        liveCamVideoId = liveCamVideoId,
                                        showWaiting = showWaiting
                                    )
                                    // replace = false adds LiveFragment on top rather than
                                    // replacing, so the back-stack check above can find it on a
                                    // later call.
                                    this.replace = false
                                }
                            }
                        })
                } else {
                    LiveConfig.logger.log(TAG, "enter_room_error :: background")
                    LiveRoomState.trackMonitor(
                        "enter_room_error",
                        videoRoom.live_id,
                        VideoRoomUtils.findPeerMember(videoRoom)?.member_id,
                        errorcode = "background"
                    )
                    LiveRepository.reportEnterError(
                        0,
                        videoRoom.come_from,
                        VideoRoomUtils.findPeerMember(videoRoom)?.id,
                        traceId,
                        videoRoom.live_id,
                        "background"
                    )
                }
            }
        } else {
            LiveConfig.logger.log(TAG, "enter_room_error :: videoRoom_null or liveId_repeat")
            LiveRoomState.trackMonitor(
                "enter_room_error",
                videoRoom?.live_id,
                VideoRoomUtils.findPeerMember(videoRoom)?.member_id,
                errorcode = "null_or_repeat"
            )
        }
        return null
    }
}
