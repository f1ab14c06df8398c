package appstate

import analytics.AnalyticsEvent
import app.analysis.BaseAnalysisSdk
import app.analytics.SensorsTracker
import app.lifecycle.ActivityTracker
import java.util.UUID

/**
 * The app's call and live state that screens share (current call, live, match and channel ids,
 * foreground, dialogs shown), and the live-flow events they report with it. Events go to the
 * Sensors tracker as one AnalyticsEvent each, carrying the current trace id.
 */
object AppStateManager {

    private var liveId: String = ""
    private var callId: String = ""
    private var matchId: String = ""
    private var channelId: String = ""
    private var inBackground = false
    private var dialogShowing = false
    private var blurryWindowShowing = false
    private var traceId: String = UUID.randomUUID().toString()

    /** Set when the live list must reload once the current screen returns. */
    @JvmStatic
    var shouldRefreshLiveInAct = false

    /** The sources (comefrom values) whose rooms come from a match. */
    private val matchSources = setOf("match", "quick_match", "random_match", "match_live")

    @JvmStatic
    val isForeground: Boolean get() = !inBackground && ActivityTracker.currentActivity != null

    @JvmStatic fun setLiveId(id: String?) { liveId = id.orEmpty(); if (liveId.isNotEmpty()) traceId = UUID.randomUUID().toString() }
    @JvmStatic fun setCallId(id: String?) { callId = id.orEmpty() }
    @JvmStatic fun setMatchId(id: String?) { matchId = id.orEmpty() }
    @JvmStatic fun setChannelId(id: String?) { channelId = id.orEmpty() }
    @JvmStatic fun setInBackground(background: Boolean) { inBackground = background }
    @JvmStatic fun setDialogShowing(showing: Boolean) { dialogShowing = showing }
    @JvmStatic fun setShowBlurryWindow(showing: Boolean) { blurryWindowShowing = showing }

    @JvmStatic fun isInLive(): Boolean = liveId.isNotEmpty() || channelId.isNotEmpty()
    @JvmStatic fun isInCall(): Boolean = callId.isNotEmpty()

    /** True while a match is running with that user (or any match, for a null user). */
    @JvmStatic fun isMatch(userId: String?): Boolean = matchId.isNotEmpty() && (userId == null || userId == matchId || matchId == liveId)

    @JvmStatic fun isMatchSource(comefrom: Any?): Boolean = comefrom?.toString()?.lowercase() in matchSources

    /** The app runs but shows a blocking window (a dialog or the blurred filter) over its screen. */
    @JvmStatic fun isAppRunningVisible(): Boolean = isForeground && (dialogShowing || blurryWindowShowing)

    /** A new screen may open: no call, no live and no blocking window. */
    @JvmStatic fun canJump(): Boolean = !isInCall() && !isInLive() && !dialogShowing && !blurryWindowShowing

    /** The id that ties together the events of one live flow. */
    @JvmStatic fun traceId(): String = traceId

    @JvmStatic
    @JvmOverloads
    fun trackEvent(
        event: String, liveId: String? = null, targetId: String? = null, comefrom: Any? = null,
        reason: String? = null, extParam: Map<String, *>? = null, params: Map<String, *>? = null
    ) {
        send(event, liveId, targetId, comefrom, reason, extParam, params)
    }

    @JvmStatic
    @JvmOverloads
    fun track(
        event: String, liveId: String? = null, member: String? = null, launchFrom: Any? = null,
        reason: String? = null, extra: Map<String, *>? = null
    ) {
        send(event, liveId, member, launchFrom, reason, extra, null)
    }

    @JvmStatic
    @JvmOverloads
    fun onPageEvent(pageNode: String, roomId: String? = null, targetUserId: String? = null, comefrom: Any? = null) {
        send(pageNode, roomId, targetUserId, comefrom, null, null, null)
    }

    @JvmStatic
    @JvmOverloads
    fun reportError(event: String, errorType: String? = null, metaMap: Map<String, *>? = null, roomId: String? = null, id: String? = null) {
        send(event, roomId, id, null, errorType, metaMap, null)
    }

    private fun send(
        name: String, liveId: String?, targetId: String?, comefrom: Any?, reason: String?,
        extra: Map<String, *>?, params: Map<String, *>?
    ) {
        val event = AnalyticsEvent("LiveFlowEvent")
        event.putString("event_node", name)
        event.putString("trace_id", traceId)
        liveId?.let { event.putString("live_id", it) }
        targetId?.let { event.putString("target_user_id", it) }
        comefrom?.let { event.putString("comefrom", it.toString()) }
        reason?.let { event.putString("reason", it) }
        extra?.forEach { (k, v) -> event.put(k, v) }
        params?.forEach { (k, v) -> event.put(k, v) }
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(event)
    }
}
