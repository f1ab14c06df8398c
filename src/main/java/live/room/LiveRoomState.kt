/*
 * Holds live-call state in one singleton object whose fields callers read and write directly, with
 * no locking, and reports live_monitor events. The plain fields and the JvmName-renamed accessors
 * reach the same storage, so a write through one is seen through the other. Every tracking wrapper
 * ends in trackMonitor, which merges the caller's reason and extra data with user, visibility and
 * room fields before handing them to the event service. The remaining helpers turn comeFrom codes
 * into names, check the visible fragment, read a stored A/B setting and classify call statuses.
 */
package live.room

import app.session.UserManager
import com.ralnevan.core.ApmService
import com.base.network.legacy.auth.bean.AuthorizationBean
import com.core.common.bean.anchor.AnchorTimeBox
import com.core.common.bean.live.LiveDurationBean
import com.core.common.bean.member.Member
import com.core.common.bean.member.PartyInfo
import com.core.common.utils.AppContextHolder
import storage.ConfigStore
import app.util.JsonUtils
import app.live.LiveStateHolder
import app.log.Logger
import app.log.SharedLogger
import navigation.DefaultNavigator
import text.SafeTextUtils

object LiveRoomState {
    var matching = false

    var connected = false
        private set

    var floating = false

    var liveEnded = false

    var partyInfo: PartyInfo? = null

    var recovering = false

    var liveStarted = false

    var liveDuration: LiveDurationBean? = null

    var micMuted = false

    var enterTime = 0L

    var lastRoomId: String? = null

    var anchorTimeBox: AnchorTimeBox? = null

    var recentIds = ArrayList<String>()
        private set

    var currentMember: Member? = null

    var inParty = false

    var pushState = "on"
        private set

    var featureEnabled = true
        private set

    var source: String? = null
    var fromCode = 0

    var startTime = 0L

    /**
     * trackMonitor logs each event through this logger at info level before sending it.
     */
    val logger: Logger = SharedLogger.createLogger("live:live-common")

    var targetId = ""

    /**
     * Nullable, yet it starts as an empty string; trackMonitor copies it only into
     * enter_room_error events, and only when it is not empty.
     */
    var currentLiveId: String? = ""

    /** The object itself, for callers that reach it as a singleton instance. */
    @JvmStatic
    val instance: LiveRoomState get() = this

    // Java-style accessors the callers use for the state above.
    val isConnected: Boolean get() = connected
    val isMicMuted: Boolean get() = micMuted
    /**
     * The getter and setter are renamed because the JVM getter isMatching() would clash with the
     * isMatching() function below.
     */
    var isMatching: Boolean
        @JvmName("isMatchingFlag") get() = matching
        @JvmName("setMatchingFlag") set(value) { matching = value }
    /**
     * The getter is renamed so it does not clash on the JVM with the isOutsideLiveFragment()
     * function.
     */
    val isOutsideLiveFragment: Boolean @JvmName("outsideLiveFragment") get() = isOutsideLiveFragment()

    fun isMatching() = matching
    fun isLiveStarted() = liveStarted
    fun isLiveEnded() = liveEnded
    fun isFeatureEnabled() = featureEnabled
    fun getIsOutsideLiveFragment() = isOutsideLiveFragment()
    /** A call page may be opened: the user is on neither the waiting page nor the call page. */
    fun isAvailable() = isOutsideLiveFragment()
    /**
     * These renames keep the explicit get and set functions from clashing with the JVM accessors
     * Kotlin generates for the public var properties, such as getTargetId and setTargetId for
     * targetId.
     */
    @JvmName("targetIdValue") fun getTargetId() = targetId
    @JvmName("assignTargetId") fun setTargetId(id: String) { targetId = id }
    @JvmName("assignCurrentMember") fun setCurrentMember(member: Member?) { currentMember = member }
    @JvmName("assignFloating") fun setFloating(value: Boolean) { floating = value }
    @JvmName("assignLiveEnded") fun setLiveEnded(value: Boolean) { liveEnded = value }
    @JvmName("assignPartyInfo") fun setPartyInfo(info: PartyInfo?) { partyInfo = info }
    @JvmName("assignSource") fun setSource(value: String?) { source = value }
    @JvmName("sourceValue") fun getSource() = source
    @JvmName("assignStartTime") fun setStartTime(value: Long) { startTime = value }
    @JvmName("startTimeValue") fun getStartTime() = startTime
    @JvmName("fromCodeValue") fun getFromCode() = fromCode
    @JvmName("currentLiveIdValue") fun getCurrentLiveId() = currentLiveId
    /** Whether the user is in a party room (EvbeRo). */
    fun setInEvbeRo(value: Boolean) { inParty = value }
    @JvmName("assignLiveDuration") fun setLiveDuration(value: LiveDurationBean?) { liveDuration = value }
    @JvmName("liveDurationValue") fun getLiveDuration() = liveDuration
    /** The jump type sent with a call: the monitor name of where the call came from. */
    fun getJumpType(comeFrom: Int?) = getMonitorSourceName(comeFrom)

    // The names other callers give live_monitor events.
    fun trackLiveEvent(
        type: String, liveId: String?, target: String?, comeFrom: Int? = null, reason: String? = "",
        params: HashMap<String, String>? = null,
    ) = trackMonitor(type, liveId, target, comeFrom, reason, params)

    fun trackEvent(type: String, liveId: String?, target: String?, comeFrom: Int? = null) =
        trackMonitor(type, liveId, target, comeFrom)

    fun trackVideoCallError(type: String, liveId: String?, target: String?, comeFrom: Int? = null) =
        trackMonitor(type, liveId, target, comeFrom)

    fun reportError(type: String, liveId: String?, target: String?, comeFrom: Int? = null) =
        trackMonitor(type, liveId, target, comeFrom)

    /**
     * trackClose forwards extraParams as the reason and never passes a comeFrom.
     */
    fun trackClose(type: String, liveId: String?, target: String?, extraParams: String? = "") =
        trackMonitor(type, liveId, target, reason = extraParams)

    /**上报直播监控事件*/
    fun trackMonitor(
        type: String,
        liveId: String?,
        target: String?,
        comeFrom: Int? = null,
        reason: String? = "",
        data: HashMap<String, String>? = null,
        errorcode: String? = null,
        subRequestId: String? = null,
        map: HashMap<String, String>? = null,
    ) {
        // errorcode and subRequestId are other callers' names for the reason, map for the data.
        val reason = errorcode ?: subRequestId ?: reason
        // Precedence runs errorcode, then subRequestId, then reason: with errorcode null,
        // subRequestId "r2" and reason "x", the event reason is "r2". A non-null map likewise
        // replaces data entirely rather than merging with it.
        val data = map ?: data
        logger.info("LiveCommonModule", "live_monitor_log :: $type $liveId $comeFrom $reason $data")
        // User fields are read from UserManager each time an event is tracked, so every event
        // reflects the current user.
        ApmService.getEventService().track(
            "live_monitor",
        ) {
            this["type"] = type
            this["user_id"] = UserManager.getUserState().user.member_id.toString()
            this["role"] = UserManager.getUserState().user.role.toString()
            // real_time_status is added only for anchors.
            if (UserManager.getUserState().user.isAnchor()) {
                this["real_time_status"] = LiveStateHolder.inRoom.toString() + ""
            }
            this["time"] = System.currentTimeMillis().toString() + ""
            this["is_app_visible"] = AppContextHolder.appVisible.toString() + ""
            // liveId, target and reason are left out when SafeTextUtils.isEmpty reports them
            // empty; the ?: "" only satisfies the non-null type.
            if (!SafeTextUtils.isEmpty(liveId)) this["live_id"] = liveId ?: ""
            if (!SafeTextUtils.isEmpty(target)) this["target_id"] = target ?: ""
            comeFrom?.let { this["come_from"] = it.toString() + "" }
            if (type == "enter_room_error" && !SafeTextUtils.isEmpty(currentLiveId)) {
                this["current_live_id"] = currentLiveId ?: ""
            }
            if (!SafeTextUtils.isEmpty(reason)) this["reason"] = reason ?: ""
            // The caller's data is added last, after all the fixed fields.
            if (null != data) {
                putAll(data)
            }
        }
    }

    /**当前页面既不是等待开播页也不是直播页*/
    fun isOutsideLiveFragment(): Boolean {
        // The match is a substring check on the fragment tag. With no visible fragment or no tag,
        // name is null, both comparisons with true pass, and the result is true, so the user
        // counts as outside both pages.
        val name = DefaultNavigator.getVisibleFragment()?.tag
        return name?.contains("com.quararo.iwee.live.ui.waitlive.WaitingForLiveFragment") != true &&
            name?.contains("com.live.api.ui.live.LiveFragment") != true
    }

    fun hasCurrentMember() = currentMember != null

    /**
     * Every input gets a label. For example, 8 gives come_from_video_list, and an unlisted code
     * such as 99 falls back to come_from_99.
     */
    fun getComeFromValue(comeFrom: Int): String {
        return when (comeFrom) {
            0 -> "come_from_conversation"
            1 -> "come_from_member_detail"
            2 -> "come_from_match"
            8 -> "come_from_video_list"
            17 -> "come_from_party_room"
            10 -> "come_from_call_record"
            11 -> "come_from_video_pop"
            18 -> "come_from_swipe_card"
            19 -> "come_from_recharge_call"
            16 -> "come_from_msg_video_pop"
            20 -> "come_from_member_small_video"
            21 -> "come_from_conversation_small_video"
            22 -> "come_from_conversation_system_invite"
            23 -> "come_from_tab_live_video"
            24 -> "come_from_quick_match"
            25 -> "come_from_moment_notification"
            26 -> "come_from_appoint_callback"
            27 -> "come_from_fake_video"
            28 -> "come_from_ai_moment"
            29 -> "come_from_live_to_private"
            30 -> "come_from_swipe_card_small_video"
            else -> "come_from_$comeFrom"
        }
    }

    /**
     * This covers fewer codes than getComeFromValue and uses different names. Codes 2, 17, 19, 24,
     * 26 and 29, an unlisted code and null all yield an empty string, and 0 gives msg_detail here
     * but come_from_conversation there.
     */
    fun getMonitorSourceName(comeFrom: Int?): String {
        return when (comeFrom) {
            0 -> "msg_detail"
            22 -> "msg_system_invite"
            1 -> "member_detail"
            11 -> "video_pop"
            16 -> "msg_video_pop"
            28 -> "ai_moment"
            18 -> "swipe_card"
            21 -> "msg_detail_video"
            20 -> "member_detail_video"
            30 -> "swipe_card_small"
            8 -> "video_list"
            10 -> "call_record"
            23 -> "tab_live_video"
            27 -> "fake_video"
            25 -> "moment_notification"
            else -> ""
        }
    }

    /**
     * This is true only when the JSON stored under pre_local_user_ab has moment_button_ab exactly
     * equal to videoListTab. If fromJson returns null, for instance for the empty default, the
     * safe call makes the result false.
     */
    fun isVideoListTabAb(): Boolean {
        val tabBeanStorageValue =
            ConfigStore.getInstance().getString("pre_local_user_ab", "")
        val tabBean = JsonUtils
            .fromJson(
                tabBeanStorageValue,
                AuthorizationBean.AbBean::class.java,
            )
        return tabBean?.moment_button_ab == "videoListTab"
    }

    /**
     * Null and every status other than 2, 3, 5 and 51 count as not calling.
     */
    fun isCallingStatus(status: Int?): Boolean {
        return when (status) {
            2, 3, 5, 51 -> true
            else -> false
        }
    }
}
