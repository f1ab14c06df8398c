package app.resource

import android.content.Context
import app.analysis.BaseAnalysisSdk
import app.analytics.SensorsTracker
import app.event.EventBusHelper
import app.log.Logger
import app.log.SharedLogger
import evbero.EvbeRoRepository as EvbeRoApi2
import app.live.LiveStateHolder
import app.util.JsonUtils
import analytics.AnalyticsEvent
import router.Router
import com.ralnevan.core.ApmService
import com.core.common.bean.member.Member
import com.core.common.bean.member.response.GameListBean
import com.core.common.event.live.EventStopWorkingView
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.zaldanor.evbero.cp.CpLiveFragment
import com.zaldanor.evbero.data.bean.NorviTraGame
import com.zaldanor.evbero.data.bean.NorviTraRoomBean
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.party.CreateLiveStreamingFragment
import com.zaldanor.evbero.party.NorviTraFragment
import com.garsavo.event.EventDestroyPreview
import com.garsavo.event.EventEnterRoomMsg
import java.io.File
import app.session.UserManager
import live.LiveRepository
import navigation.DefaultNavigator
import storage.ConfigStore
import game.GameManager
import text.isNullLiteral
import route.model.Route as Route2

object EvbeRoManager {
    val logger: Logger = SharedLogger.createLogger("party:party")

    @JvmName("loggerFn") fun getLogger() = logger

    var trackEnabled: Boolean = true
    var autoRefresh: Boolean = true
    var joinStartTime = 0L
    var roomActive = false
    var gameStarted: Boolean = false
    var enterTime = 0L
    var pageStartTime: Long = 0L
    var loadingStartTime: Long = 0L
    var currentRoom: NorviTraRoomInfoBean? = null
    var currentGame: NorviTraGame? = null
    var currentGameId: String? = null
    var lastStayTime: Long = System.currentTimeMillis()
    var matchStartTime: Long = 0
    var micMuted = false
    var matchReady = false
    var enteringRoom = false
    var gameVisible = false

    /**
     * Mode 1 and unknown or null modes all map to the party room.
     */
    fun getRoomType(mode: Int?) = when (mode) {
        2 -> "honey_room" // 甜心房
        3 -> "6_voice_room" // 6人房
        4 -> "live_room" // 秀场直播房间页
        else -> "party_room" // 派对房
    }

    /**
     * Modes 2 and 3 share the cp title, while getRoomType keeps them apart.
     */
    fun getRoomTitle(context: Context?, mode: Int?) = when (mode) {
        2, 3 -> context?.getString(StringRes.cp_room_name)
        4 -> context?.getString(StringRes.live_room_name)
        else -> context?.getString(StringRes.party_room_name)
    }

    fun getRoomPage(mode: Int?) = when (mode) {
        2 -> "honey_room_page"
        3 -> "6_voice_room_page"
        4 -> "live_room_page"
        else -> "party_room_page"
    }

    fun getRoomTitleCn(mode: Int?) = when (mode) {
        2 -> "甜心房"
        3 -> "6人房"
        4 -> "秀场直播房间页"
        else -> "派对房"
    }

    fun isLiveRoomMode(mode: Int?) = mode == 4

    fun isCpOrHoneyMode(mode: Int?) =
        (mode == 2 || mode == 3)

    val isGameDialogAvailable: Boolean
        get() {
            return DefaultNavigator.findFragment("com.quararo.webview.ui.GameWebDialogFragment") != null
        }

    /**
     * Room, game and the enteringRoom, roomActive and gameVisible flags are not cleared here.
     */
    fun resetState() {
        trackEnabled = true

        enterTime = 0L
        pageStartTime = 0L
        gameStarted = false
        loadingStartTime = 0L
        joinStartTime = 0L
        matchStartTime = 0
        matchReady = false
        micMuted = false
        GameManager.current()?.flush()
    }

    fun trackMonitor(
        type: String, liveId: String?, targetId: String? = null,
        reason: String? = null, mode: Int?, extra: HashMap<String, String>? = null,
    ) {
        ApmService.getEventService().track(
            when(mode){
                2 -> "honey_room_monitor"
                3 -> "6_voice_room_monitor"
                4 -> "live_room_monitor"
                else -> "party_room_monitor"
            }
        ) {
            this.put("type", type)
            this.put("user_id", UserManager.getInstance().getCurrentMember().member_id.toString())
            this.put("time", System.currentTimeMillis().toString())

            val isVisible = AppContextHolder.isAppVisible()
            this["is_app_visible"] = isVisible.toString()

            // Ids and reason are added only when not null-like; the ?: "" only satisfies the
            // non-null map type.
            if (!liveId.isNullLiteral())
                this["live_id"] = liveId ?: ""
            if (!targetId.isNullLiteral())
                this["target_id"] = targetId ?: ""
            if (!reason.isNullLiteral())
                this["reason"] = reason ?: ""

            // Extra entries are put last, so they override the standard keys such as type or time.
            if (extra != null)
                this.putAll(extra)
        }
    }


    fun isUserOnSeat(roomInfo: NorviTraRoomInfoBean?): Boolean {
        var isOnSeat = false
        roomInfo?.live_members?.forEach { member ->
            if (isSelf(member))
                isOnSeat = true
        }
        return isOnSeat
    }

    fun findSelfOnSeat(roomInfo: NorviTraRoomInfoBean?): Member? {
        var self: Member? = null
        roomInfo?.live_members?.forEach { member ->
            if (isSelf(member))
                // If several members match, the last one wins.
                self = member
        }
        return self
    }

    fun isSelf(member: Member?): Boolean {
        // With a null member this compares null with the current id, so it is true only if that id
        // is null too.
        return member?.id == UserManager.getInstance().getCurrentMember().id
    }

    fun getSeatIcon(position: Int?): Int {
        // Position 0 maps to icon 5 here; other positions use their last digit, with 8 and 9
        // sharing icon 8. Null falls to else and also gives icon 5. For example 13 gives icon 3.
        return if (position == 0) DrawableIds.seat_icon_5 else {
            when (position?.rem(10)) {
                0 -> DrawableIds.seat_icon_0
                1 -> DrawableIds.seat_icon_1
                2 -> DrawableIds.seat_icon_2
                3 -> DrawableIds.seat_icon_3
                4 -> DrawableIds.seat_icon_4
                5 -> DrawableIds.seat_icon_5
                6 -> DrawableIds.seat_icon_6
                7 -> DrawableIds.seat_icon_7
                8, 9 -> DrawableIds.seat_icon_8
                else -> DrawableIds.seat_icon_5
            }
        }
    }

    fun getSeatIconAlt(position: Int?): Int {
        // Same as getSeatIcon but 0 and null give icon 7 and 9 has its own icon.
        return if (position == 0) DrawableIds.seat_icon_7 else {
            when (position?.rem(10)) {
                0 -> DrawableIds.seat_icon_0
                1 -> DrawableIds.seat_icon_1
                2 -> DrawableIds.seat_icon_2
                3 -> DrawableIds.seat_icon_3
                4 -> DrawableIds.seat_icon_4
                5 -> DrawableIds.seat_icon_5
                6 -> DrawableIds.seat_icon_6
                7 -> DrawableIds.seat_icon_7
                8 -> DrawableIds.seat_icon_8
                9 -> DrawableIds.seat_icon_9
                else -> DrawableIds.seat_icon_7
            }
        }
    }

    fun leaveRoom() {
        // Navigates up unconditionally, even when no room is active.
        DefaultNavigator.navigateUp()
        // Live state is torn down only if a room or mode is active; the match service stop below
        // is always requested.
        if (LiveStateHolder.inRoom || LiveStateHolder.isAnyModeActive) {
            LiveStateHolder.inRoom = false
            EventBusHelper.post(EventDestroyPreview())
            LiveRepository.reset(0, 0)
            EventBusHelper.post(EventStopWorkingView())
        }
        Router.call("/live/match_service/stop")
    }

    fun handleJoinRoomRoute(route: Route2) {
        // The unchecked casts throw ClassCastException if a route parameter has another type; a
        // missing parameter gives null.
        val liveId = route.param("live_id") as Int?
        val roomId = route.param("room_id") as Int?
        val roomMode = route.param("room_mode") as Int?
        val source = route.param("source") as Int?
        val from = route.param("page") as String?

        EvbeRoApi2.instance.enterRoom(
            roomId, liveId, source
        ) { isSuccess, roomInfo, message ->
            if (isSuccess && roomInfo?.live_room != null) {
                // Only the live_room part of the response is forwarded; the route re-enters
                // through /evbeRo/live with ids taken from it.
                val roomInfo = roomInfo.live_room
                Router.navigate(
                    "/evbeRo/live",
                    "live_id" to roomInfo?.live_id,
                    "room_id" to roomInfo?.room_id,
                    "room_mode" to roomInfo?.mode,
                    "source" to source,
                    "page" to from
                )
            } else {
                logger.e("PartyModule", "joinEvbeRo :: action = ${roomInfo?.action}")
                // A failure may carry an action, shown as a pay dialog, independently of whether a
                // message is toasted.
                if (roomInfo?.action != null)
                    Router.navigate("/pay/showCommonDialog", "action" to roomInfo.action)
                // Failure analytics and the monitor event are sent only when the server gave a
                // message.
                if (message != null) {
                    ToastUtils.show(message)
                    BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track2(
                        AnalyticsEvent("enter_live_room").putString(
                            "room_type",
                            getRoomType(roomMode)
                        ).putInt("room_live_id", liveId ?: 0).putBoolean(
                            "enter_live_room_result",
                            false
                        )
                            .putString("enter_live_room_type", from ?: "")
                            .putInt("room_owner_id", roomId ?: 0)
                            .putString("fail_reason", message)
                    )
                    trackMonitor(
                        type = "join_video_room_error",
                        liveId = liveId.toString(),
                        reason = message,
                        mode = roomMode
                    )
                }
            }
        }
    }

    fun openLiveRoomFromRoute(route: Route2) {
        val liveId = route.param("live_id") as Int?
        val roomId = route.param("room_id") as Int?
        val source = route.param("source") as Int?
        val from = route.param("page") as String?
        val roomMode = route.param("room_mode") as Int?
        val roomInfo = route.param("room_info") as NorviTraRoomInfoBean?

        leaveRoom()
        EventBusHelper.post(EventEnterRoomMsg(null, false))

        if (roomInfo != null) {
            // If any room fragment is already on the back stack, the open is recorded as
            // has_video_room and dropped instead of stacking a second room.
            if (DefaultNavigator.hasBackStackEntry("com.zaldanor.evbero.party.NorviTraFragment") ||
                DefaultNavigator.hasBackStackEntry("com.zaldanor.evbero.cp.CpLiveFragment") ||
                DefaultNavigator.hasBackStackEntry("com.live.api.ui.live.LiveFragment")) {
                trackMonitor(
                    type = "has_video_room",
                    liveId = roomInfo.live_id.toString(),
                    mode = roomInfo.mode
                )
                return
            }
            DefaultNavigator.navigateConfigured {
                // The fragment is chosen by roomInfo.mode here, but by the route's room_mode in
                // the branch without room_info.
                fragment =
                    when (roomInfo.mode) {
                        2, 3 -> {
                            CpLiveFragment.newInstance(
                                liveId, roomId, source,
                                from, roomMode, roomInfo
                            )
                        }
                        else -> {
                            NorviTraFragment.newInstance(
                                liveId,
                                roomId,
                                source,
                                from,
                                roomMode,
                                roomInfo
                            )
                        }
                    }
                // replace = false adds the fragment on top rather than replacing the visible one.
                replace = false
            }
            return
        } else {
            if (DefaultNavigator.hasBackStackEntry("com.zaldanor.evbero.party.NorviTraFragment") ||
                DefaultNavigator.hasBackStackEntry("com.zaldanor.evbero.cp.CpLiveFragment") ||
                DefaultNavigator.hasBackStackEntry("com.live.api.ui.live.LiveFragment")) {
                trackMonitor(
                    type = "has_video_room",
                    liveId = liveId.toString(),
                    mode = roomMode
                )
                return
            }
            // Guards only the path without room_info against double entry; nothing in this object
            // clears enteringRoom, so a second entry is blocked until it is reset elsewhere.
            if (enteringRoom) return
            enteringRoom = true
        }
        DefaultNavigator.navigateConfigured {
            fragment =
                when (roomMode) {
                    2, 3 -> {
                        CpLiveFragment.newInstance(
                            liveId, roomId, source,
                            from, roomMode, roomInfo
                        )
                    }
                    else -> {
                        NorviTraFragment.newInstance(
                            liveId,
                            roomId,
                            source,
                            from,
                            roomMode,
                            roomInfo
                        )
                    }
                }
            replace = false
        }
    }

    fun openGameFromRoute(route: Route2) {
        // Safe casts: wrong types become null, and roomId and from then default to 0 and "".
        val gameId = route.param("game_id") as? String
        val roomId = route.param("room_id") as? Int ?: 0
        val from = route.param("from") as? String ?: ""

        openFullGame(AppContextHolder.getContext(), gameId, roomId, from)
    }

    fun openFullGame(context: Context?, gameId: String?, roomId: Int, from: String?) {
        leaveRoom()
        // Leaves the room before opening the full-screen game; openGame below keeps the room open.
        var url = buildGameUrl(context, gameId, false)
        // The file is opened only if it exists under game_res or the url is remote; a null url
        // (game not in the game_res_json config) opens nothing.
        if (url != null && (hasLocalGameRes(context, gameId) || url.startsWith("http")))
            Router.navigate(
                "/webview_full_game",
                "url" to url,
                "game_id" to gameId,
                "room_id" to "${from}_${roomId}",
                "online_mode" to url.startsWith("http")
            )
    }

    fun openGame(context: Context?, gameId: String?, roomId: Int, from: String) {

        // Screen setting comes from the current room's game list; with no room or no match
        // game_screen is null.
        val game =
            currentRoom?.room_game_list_config?.find { it.game_id == gameId }
        var url = buildGameUrl(context, gameId, true)
        if (url != null && (hasLocalGameRes(context, gameId) || url.startsWith("http")))
            Router.navigate("/webview_game", "url" to url, "game_id" to gameId, "room_id" to "${from}_${roomId}", "game_screen" to game?.game_screen)
    }

    fun buildGameUrl(context: Context?, gameId: String?, isRoomGame: Boolean): String? {
        var gameRoot =
            "file:///" + context?.filesDir?.absolutePath + File.separator + "game_res${File.separator}${gameId}${File.separator}"
        val gameList = JsonUtils.fromJson(ConfigStore.getInstance().getString("game_res_json", ""), GameListBean::class.java)
        val gameInfo = gameList?.item?.find { it.game_id == gameId }
        val gameProvider = gameInfo?.game_provider
        if (gameInfo == null)
            return null
        else if (gameProvider == GameListBean.GameProvider.MESH.provider)
            // Mesh games prefer the configured game_url; the local fallback adds channel, app id
            // and current user id as query parameters, and the local path is used even if the
            // folder does not exist.
            return gameInfo.game_url ?: (gameRoot + "web-mobile/index.html?appChannel=${gameList?.app_channel}&appId=${gameList?.app_id}&userId=${UserManager.getInstance().getCurrentMember().id}")
        else {
            var fullGameUrl = gameInfo.game_url
            if (fullGameUrl != null) {
                val str = if (fullGameUrl.contains("?")) "&" else "?"
                fullGameUrl += str + if (isRoomGame) "gameMode=2" else "gameMode=3"
            }
            return fullGameUrl
                ?: (gameRoot + "index.html?gameMode=${if (isRoomGame) "2" else "3"}")
        }
    }

    fun hasLocalGameRes(context: Context?, gameId: String?): Boolean {
        val gameIdRoot =
            context?.filesDir?.absolutePath + File.separator + "game_res${File.separator}${gameId}${File.separator}"
        // Either layout counts as installed: web-mobile/index.html or index.html directly under
        // the game folder.
        return (File(gameIdRoot + "web-mobile/index.html").exists() || File(
            gameIdRoot + "index.html"
        ).exists())
    }

    fun openEvbeRoFromTask(route: Route2) {
        val roomInfoJson = route.param("room_info") as String?
        val liveRoomBean = JsonUtils.fromJson(roomInfoJson, NorviTraRoomBean::class.java)
        Router.navigate(
            "/evbeRo/live",
            "room_info" to liveRoomBean?.live_room,
            "page" to "user_task"
        )
    }

    fun openCreateRoom(
        isPartyMode: Boolean, isHoneyMode: Boolean,
        isVideoMode: Boolean, roomMode: Int
    ) {
        leaveRoom()
        Router.build("/Room/create").withParam("lastMode", roomMode)
            .withParam("evbeRo", isPartyMode)
            .withParam("cpRoom", isHoneyMode)
            .withParam("enableCam", isVideoMode)
            .go()
    }

    fun openCreateLive(route: Route2) {
        leaveRoom()
        DefaultNavigator.navigate(CreateLiveStreamingFragment())
    }

    // ==================== 埋点方法 ====================

    fun trackPopupExpose(
        type: String?, liveId: Int?, ownerId: String?,
        title: String? = null, titleCn: String? = null, position: String? = null,
        targetUserId: String? = null, targetMemberId: String? = null, roomMode: Int? = null,
        extra: Map<String, Any?>? = null,
        // the names the room dialogs pass the same values under
        mode: Int? = null, targetId: String? = null, popupPosition: String? = null,
        attrs: Map<String, Any?>? = null, trackProps: Map<String, Any?>? = null, event: String? = null,
    ) {
        @Suppress("NAME_SHADOWING") val roomMode = roomMode ?: mode
        @Suppress("NAME_SHADOWING") val position = position ?: popupPosition
        @Suppress("NAME_SHADOWING") val targetMemberId = targetMemberId ?: targetId
        @Suppress("NAME_SHADOWING") val extra = extra ?: attrs ?: trackProps
        val baseEvent = AnalyticsEvent(event ?: "common_popup_expose").putString(
            "\$title",
            title ?: getRoomPage(roomMode)
        ).putString("title_cn", titleCn ?: getRoomTitleCn(roomMode))
            .putString("common_popup_position", position ?: "center")
            .putString("common_popup_type", type)
        // 0 is treated as no live id and left out of the event.
        if (liveId != null && liveId != 0)
            baseEvent.putInt("room_live_id", liveId)
        baseEvent.putString("room_owner_id", ownerId)
        if (targetUserId != null)
            baseEvent.putString("target_user_id", targetUserId)
        if (targetMemberId != null)
            baseEvent.putString("target_member_id", targetMemberId)
        if (extra != null) {
            for ((key, value) in extra)
                baseEvent.putString(key, value?.toString())
        }
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track2(baseEvent)
    }

    /** The popup exposure as the room top bar sends it: the owner's ids and the room's mode. */
    fun trackPopupExpose(
        type: String?, titleCn: String?, liveId: Int?, roomId: String?, ownerId: String?,
        ownerMemberId: String?, mode: Int? = null, event: String? = null,
    ) = trackPopupExpose(type, liveId, roomId, titleCn = titleCn, targetUserId = ownerId,
        targetMemberId = ownerMemberId, roomMode = mode, event = event)

    fun trackElementClick(
        elementContent: String?, elementContentCn: String?, liveId: Int?, ownerId: String?,
        targetUserId: String? = null, targetMemberId: String? = null,
        position: String? = null, eventName: String? = null, roomMode: Int? = null,
        title: String? = null, titleCn: String? = null,
        extra: ((HashMap<String, String>) -> Unit)? = null,
    ) {
        val baseEvent = AnalyticsEvent(eventName ?: "AppClickEvent")
            .putString("\$title", title ?: getRoomPage(roomMode))
            .putString("title_cn", titleCn ?: getRoomTitleCn(roomMode))
            .putString("\$element_content", elementContent)
            .putString("element_content_cn", elementContentCn)
            .putString("room_type", getRoomType(roomMode))

        if (liveId != null && liveId != 0)
            baseEvent.putInt("room_live_id", liveId)
        baseEvent.putString("room_owner_id", ownerId)
        if (targetUserId != null)
            baseEvent.putString("target_user_id", targetUserId)
        if (targetMemberId != null)
            baseEvent.putString("target_member_id", targetMemberId)
        if (position != null)
            // The position is sent under the common_popup_type key.
            baseEvent.putString("common_popup_type", position)
        // The caller fills a fresh map, and its entries are copied as strings into the event.
        if (extra != null) {
            val extraEvent = hashMapOf<String, String>()
            extra.invoke(extraEvent)
            for ((key, value) in extraEvent)
                baseEvent.putString(key, value)
        }
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track2(baseEvent)
    }

    /** Show-live rooms (mode 4), as the room screens name them. */
    fun isShowRoom(mode: Int?) = isLiveRoomMode(mode)

    /** The room monitor event as the room screens send it; see [trackMonitor]. */
    fun trackEvent(
        type: String, liveId: String?, targetId: String? = null, leaveTypeStr: String? = null,
        mode: Int? = null, map: HashMap<String, String>? = null,
    ) = trackMonitor(type, liveId, targetId, leaveTypeStr, mode, map)

    /** The monitor event of a page step (page is sent as the reason); see [trackMonitor]. */
    fun trackPage(
        type: String, liveId: String?, targetId: String? = null, page: String? = null,
        mode: Int? = null, params: HashMap<String, String>? = null,
    ) = trackMonitor(type, liveId, targetId, page, mode, params)

    /** The click event of the room screens and dialogs; popupName is sent as the popup type. */
    fun trackClick(
        elementContent: String?, elementContentCn: String?, liveId: Int?, roomId: String?,
        targetUserId: String? = null, targetMemberId: String? = null,
        position: String? = null, eventName: String? = null, mode: Int? = null,
        title: String? = null, titleCn: String? = null,
        popupName: String? = null, extra: (HashMap<String, String>.() -> Unit)? = null,
    ) = trackElementClick(
        elementContent, elementContentCn, liveId, roomId, targetUserId, targetMemberId,
        position ?: popupName, eventName, mode, title, titleCn, extra
    )

    /** The room click event as the room screens and banners call it; see [trackElementClick]. */
    fun norviTraSensors(
        elementContent: String?, elementContentCn: String?, liveId: Int?, roomId: String?,
        targetUserId: String? = null, targetMemberId: String? = null,
        position: String? = null, eventName: String? = null, roomMode: Int? = null,
        title: String? = null, titleCn: String? = null,
        extra: (HashMap<String, String>.() -> Unit)? = null,
    ) = trackElementClick(
        elementContent, elementContentCn, liveId, roomId, targetUserId, targetMemberId,
        position, eventName, roomMode, title, titleCn, extra
    )

    fun trackBannerClick(
        eventName: String?, title: String?, titleCn: String?,
        elementContent: String?, elementContentCn: String?, bannerId: Int?,
    ) {
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track2(
            AnalyticsEvent(eventName)
                .putString("\$title", title)
                .putString("title_cn", titleCn)
                .putString("\$element_content", elementContent)
                .putString("element_content_cn", elementContentCn).apply {
                    if (bannerId != null)
                        putInt("banner_id", bannerId)
                })
    }

    fun trackWatchLive(roomInfo: NorviTraRoomInfoBean?) {
        roomInfo ?: return

        val baseEvent = AnalyticsEvent("watch_live")
            .putString("room_type", getRoomType(roomInfo.mode))
            .putInt("room_live_id", roomInfo.live_id ?: 0)
            .putString("\$title", getRoomPage(roomInfo.mode))
            .putString("title_cn", getRoomTitleCn(roomInfo.mode))
            .putString("room_owner_id", roomInfo.owner_member?.member_id ?: "")

        // Mode 1 rooms have a system owner, so the owner role is fixed.
        if (roomInfo.mode != 1) {
            baseEvent.putString(
                "room_owner_role",
                if (roomInfo.owner_member?.isAnchor() == true) "anchor" else "common_user"
            )
        } else {
            baseEvent.putString("room_owner_role", "system_default")
        }

        // Member lists are sent as JSON arrays of ids; a null member id is recorded as "".
        roomInfo.live_members?.let { members ->
            val guestList = arrayListOf<String>()
            val anchorList = arrayListOf<String>()
            members.forEach {
                val memberId = it.member_id ?: ""
                if (it.isAnchor())
                    anchorList.add(memberId)
                else
                    guestList.add(memberId)
            }
            baseEvent.putString("guest_list", JsonUtils.toJson(guestList))
            baseEvent.putString("anchor_list", JsonUtils.toJson(anchorList))
        }
        baseEvent.putString(
            "room_owner_camera_status",
            if (roomInfo.owner_member?.cam_status == 1) "open" else "off"
        )
        baseEvent.putInt("on_seat_number", roomInfo.live_members?.size ?: 0)
        baseEvent.putString("user_seat_status", if (isUserOnSeat(roomInfo)) "on_seat" else "off_seat")
        val self = findSelfOnSeat(roomInfo)
        baseEvent.putString("user_camera_status", if (self?.cam_status == 1) "on" else "off")
        if (isLiveRoomMode(roomInfo.mode))
            baseEvent.putString("target_status", if (roomInfo.owner_in_call == 1) "busy" else "online")
        baseEvent.putInt(
            "stay_duration",
            ((System.currentTimeMillis() - lastStayTime) / 1000.0 + 0.5).toInt()
        )
        // Resetting here makes each watch_live report only the time since the previous report.
        lastStayTime = System.currentTimeMillis()
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track2(baseEvent)
    }

    fun trackGameLoading(route: Route2) {
        val duration = route.param("duration") as? Long
        val isSuccess = route.param("game_loading_result") as? Boolean

        val baseEvent = AnalyticsEvent("game_loading_duration")
        val visibleFragment = DefaultNavigator.getVisibleFragment()

        // A visible full-screen game is reported as game_room even if a room is still set.
        if (visibleFragment?.tag?.contains("com.quararo.webview.ui.FullGameWebViewFragment") == true) {
            baseEvent.putString("room_type", "game_room")
        } else if (currentRoom != null) {
            baseEvent.putString("room_type", getRoomType(currentRoom?.mode))
                .putInt("room_live_id", currentRoom?.live_id ?: 0)
                .putInt("room_owner_id", currentRoom?.room_id ?: 0)
            if (currentRoom?.mode == 1) {
                baseEvent.putString("room_owner_role", "system_default")
            } else {
                baseEvent.putString(
                    "room_owner_role",
                    if (currentRoom?.owner_member?.isAnchor() == true) "anchor" else "common_user"
                )
            }
        } else {
            baseEvent.putString("room_type", "game_room")
        }
        baseEvent.putString("game_id", currentGameId)
        if (duration != null)
            // Milliseconds to seconds, so 1500 becomes 1.5.
            baseEvent.putFloat("duration", duration.div(1000f))
        if (isSuccess != null)
            baseEvent.putBoolean("game_loading_result", isSuccess)
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track2(baseEvent)
    }

    fun trackGameDuration(route: Route2) {
        // Unlike trackGameLoading, duration is read as Int and sent as is, defaulting to 0.
        val duration = route.param("duration") as? Int

        val baseEvent = AnalyticsEvent("game_duration")
        val visibleFragment = DefaultNavigator.getVisibleFragment()
        if (visibleFragment?.tag?.contains("com.quararo.webview.ui.FullGameWebViewFragment") == true) {
            baseEvent.putString("room_type", "game_room")
        } else if (currentRoom != null) {
            baseEvent.putString("room_type", getRoomType(currentRoom?.mode))
                .putInt("room_live_id", currentRoom?.live_id ?: 0)
                .putInt("room_owner_id", currentRoom?.room_id ?: 0)
            if (currentRoom?.mode == 1) {
                baseEvent.putString("room_owner_role", "system_default")
            } else {
                baseEvent.putString(
                    "room_owner_role",
                    if (currentRoom?.owner_member?.isAnchor() == true) "anchor" else "common_user"
                )
            }
        } else {
            baseEvent.putString("room_type", "game_room")
        }
        baseEvent.putString("game_id", currentGameId)
        baseEvent.putInt("duration", duration ?: 0)
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track2(baseEvent)
    }

    /**
     * Only records the game as current with the mesh provider; it navigates nowhere and always
     * returns null.
     */
    fun openGameRoute(route: Route2): Any? {
        val game = NorviTraGame().apply {
            game_id = route.param("game_id") as? String
            game_provider = GameListBean.GameProvider.MESH.provider
        }
        currentGame = game
        return null
    }

    // ==================== The forms the room screens call ====================

    @JvmName("gameDialogAvailable") fun isGameDialogAvailable(): Boolean = isGameDialogAvailable

    @get:JvmName("isGameVisibleProp") @set:JvmName("setGameVisibleProp")
    var isGameVisible: Boolean
        get() = gameVisible
        set(value) { gameVisible = value }

    @JvmName("gameVisibleFn") fun isGameVisible(): Boolean = gameVisible

    fun isTrackEnabled(): Boolean = trackEnabled

    @JvmName("setTrackEnabledFn") fun setTrackEnabled(enabled: Boolean) { trackEnabled = enabled }

    fun isAutoRefresh(): Boolean = autoRefresh

    @JvmName("setAutoRefreshFn") fun setAutoRefresh(enabled: Boolean) { autoRefresh = enabled }

    val isRoomActive: Boolean get() = roomActive

    @JvmName("roomActiveFn") fun isRoomActive(): Boolean = roomActive

    @JvmName("setRoomActiveFn") fun setRoomActive(active: Boolean) { roomActive = active }

    /** Whether the auto mic-up switch of the current room is on: the voice room's name for autoRefresh, which the CP room, the settings and the mic request read. */
    @JvmName("autoOnMicFn") fun isAutoOnMic(): Boolean = autoRefresh

    @JvmName("setAutoOnMicFn") fun setAutoOnMic(enabled: Boolean) { autoRefresh = enabled }

    /** A game chosen while the room was still loading, opened once it has loaded. */
    var pendingGame: NorviTraGame? = null

    @JvmName("pendingGameFn") fun getPendingGame(): NorviTraGame? = pendingGame

    @JvmName("setPendingGameFn") fun setPendingGame(game: NorviTraGame?) { pendingGame = game }

    fun isPlayingGame(): Boolean = gameStarted

    @JvmName("setCurrentGameFn") fun setCurrentGame(game: NorviTraGame?) { currentGame = game }

    @JvmName("setCurrentRoomFn") fun setCurrentRoom(room: NorviTraRoomInfoBean?) { currentRoom = room }

    fun setGameRoomInfo(room: NorviTraRoomInfoBean?) { currentRoom = room }

    fun saveLastRoomInfo(room: NorviTraRoomInfoBean?) { currentRoom = room }

    @JvmName("setCurrentGameIdFn") fun setCurrentGameId(gameId: String?) { currentGameId = gameId }

    fun setGameId(gameId: String?) { currentGameId = gameId }

    fun reset() = resetState()

    fun isGameDownloaded(context: Context?, gameId: String?): Boolean = hasLocalGameRes(context, gameId)

    fun isSelfOnMic(roomInfo: NorviTraRoomInfoBean?): Boolean = isUserOnSeat(roomInfo)

    fun getSelfSeatMember(roomInfo: NorviTraRoomInfoBean?): Member? = roomInfo?.live_members?.find { isSelf(it) }

    fun getPageTitle(mode: Int?) = getRoomPage(mode)

    fun getPageTitleCn(mode: Int?) = getRoomTitleCn(mode)

    // Monitor events (type, live id, reason) under the names the callers use; see [trackMonitor].

    fun trackPartyEvent(type: String, liveId: String?, reason: String? = null, mode: Int? = null, params: HashMap<String, String>? = null) =
        trackMonitor(type, liveId, null, reason, mode, params)

    fun trackRoomEvent(type: String, liveId: String?, reason: String? = null, mode: Int? = null) =
        trackMonitor(type, liveId, null, reason, mode)

    fun trackError(type: String, liveId: String?, message: String? = null, mode: Int? = null, params: HashMap<String, String>? = null) =
        trackMonitor(type, liveId, null, message, mode, params)

    fun trackExposure(type: String, liveId: String?, mode: Int? = null, roomMode: Int? = null, params: HashMap<String, String>? = null) =
        trackMonitor(type, liveId, null, null, mode ?: roomMode, params)

    fun ageoraError(type: String, liveId: String?, reason: String? = null, mode: Int? = null) =
        trackMonitor(type, liveId, null, reason, mode)

    fun trackJoinFailure(type: String, liveId: String?, failReason: String? = null, roomType: Int? = null) =
        trackMonitor(type, liveId, null, failReason, roomType)

    fun trackMicApplyError(type: String, liveId: String?, errorType: String? = null, mode: Int? = null) =
        trackMonitor(type, liveId, null, errorType, mode)

    fun trackSettingClick(type: String, liveId: String?, mode: Int? = null, additional: HashMap<String, String>? = null) =
        trackMonitor(type, liveId, null, null, mode, additional)

    fun trackRewardAction(type: String, rewardId: String?, status: Int? = null) =
        trackMonitor(type, rewardId, null, status?.toString(), null)

    // Click and exposure events under the names the callers use; see [trackElementClick] and [trackPopupExpose].

    fun trackLiveEvent(
        elementContent: String?, elementContentCn: String?, liveId: Int?, roomId: String?,
        targetUserId: String? = null, targetMemberId: String? = null,
        mode: Int? = null, eventType: String? = null, onResult: ((HashMap<String, String>) -> Unit)? = null,
    ) = trackElementClick(elementContent, elementContentCn, liveId, roomId, targetUserId, targetMemberId,
        null, eventType, mode, extra = onResult)

    fun trackLiveEvent(event_name: String?, event_desc: String?, live_id: Int?, room_id: String?, mode: Int? = null) =
        trackElementClick(event_name, event_desc, live_id, room_id, roomMode = mode)

    fun trackPopupClick(
        elementContent: String?, elementContentCn: String?, liveId: Int?, ownerId: String?,
        targetUserId: String? = null, targetMemberId: String? = null, popupType: String? = null,
        pageId: String? = null, mode: Int? = null, content_type: String? = null, popup_type: Int? = null,
        memberId: String? = null, extra: (HashMap<String, String>.() -> Unit)? = null,
    ) = trackElementClick(elementContent, elementContentCn, liveId, ownerId, targetUserId, targetMemberId ?: memberId,
        popupType ?: content_type ?: pageId, "common_popup_click", mode ?: popup_type, extra = extra)

    fun trackClickEvent(elementContent: String?, elementContentCn: String?, liveId: Int?, roomId: String?, mode: Int? = null) =
        trackElementClick(elementContent, elementContentCn, liveId, roomId, roomMode = mode)

    fun trackMicApplyAction(param: String?, paramName: String?, liveId: Int?, innerId: String?, mode: Int? = null) =
        trackElementClick(param, paramName, liveId, innerId, roomMode = mode)

    fun trackDailyTask(elementContent: String?, liveId: Int?, roomId: String?, mode: Int? = null) =
        trackElementClick(elementContent, null, liveId, roomId, roomMode = mode)

    fun trackEventDetail(elementContent: String?, elementContentCn: String?, liveId: Int?, roomId: String?, type: Int? = null) =
        trackElementClick(elementContent, elementContentCn, liveId, roomId, roomMode = type)

    fun trackAudienceList(elementContent: String?, elementContentCn: String?, liveId: Int?, roomId: String?,
                          popupName: String? = null, mode: Int? = null) =
        trackElementClick(elementContent, elementContentCn, liveId, roomId, position = popupName, roomMode = mode)

    fun trackElementExpose(elementContent: String?, elementContentCn: String?, liveId: Int?, roomId: String?,
                           eventType: String? = null, mode: Int? = null, extra: ((HashMap<String, String>) -> Unit)? = null) =
        trackElementClick(elementContent, elementContentCn, liveId, roomId, eventName = eventType, roomMode = mode, extra = extra)

    fun trackCoupleClick(
        eventName: String?, eventLabel: String?, liveId: Int?, ownerId: String?, targetId: String? = null,
        couplePage: String? = null, mode: Int? = null, peak: String? = null, cnPeak: String? = null,
        extra: ((HashMap<String, String>) -> Unit)? = null,
    ) = trackElementClick(eventLabel, null, liveId, ownerId, targetMemberId = targetId, position = couplePage,
        eventName = eventName, roomMode = mode, title = peak, titleCn = cnPeak, extra = extra)

    fun trackExpose(type: String?, liveId: Int?, roomId: String?, mode: Int? = null) =
        trackPopupExpose(type, liveId, roomId, roomMode = mode)

    fun trackPlayGameExpose(
        type: String?, liveId: Int?, ownerId: String?, title: String? = null, titleCn: String? = null,
        position: String? = null, targetUserId: String? = null, targetMemberId: String? = null, roomMode: Int? = null,
    ) = trackPopupExpose(type, liveId, ownerId, title, titleCn, position, targetUserId, targetMemberId, roomMode)

    fun trackKickOut(eventName: String?, liveId: Int?, roomId: String?, ownerId: String? = null, ownerMemberId: String? = null) =
        trackPopupExpose(eventName, liveId, ownerId ?: roomId, targetMemberId = ownerMemberId)
}
