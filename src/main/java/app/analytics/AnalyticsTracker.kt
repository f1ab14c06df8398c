/*
 * Sends app analytics to two places: raw events with string parameters go to Firebase Analytics,
 * while built events and page changes go to the SensorsTracker service found through
 * BaseAnalysisSdk, and the click and exposure helpers hand their arguments to EventTracker. One
 * FirebaseAnalytics instance is created on first use and shared by every caller. trackCommon also
 * records each call with ApmService's event service, so that a report exists even when nothing
 * reaches Firebase.
 */
package app.analytics

import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import app.analysis.BaseAnalysisSdk
import app.analytics.EventTracker
import app.analytics.SensorsTracker
import analytics.getFirebaseAnalytics
import app.analysis.getLogger
import com.google.firebase.Firebase
import com.ralnevan.core.ApmService
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsTracker {

    private val TAG = javaClass.simpleName

    /**
     * Kotlin's default lazy is synchronized, so the instance is fetched once, on the first
     * getAnalytics call rather than when the object loads.
     */
    private val analyticsLazy: Lazy<FirebaseAnalytics> = lazy {
        Firebase.getFirebaseAnalytics()
    }

    fun getAnalytics(): FirebaseAnalytics {
        return analyticsLazy.value;
    }

    /**
     * A null type skips Firebase but still logs and reports to APM. Every map value is turned into
     * a string with toString, so the bundle holds only strings: for example, "count" to 3 becomes
     * "count" = "3". A null map gives an event with no parameters.
     */
    fun trackCommon(type: String?, map: HashMap<String, Any>?) {
        if (type != null) {
            val analytics = getAnalytics()
            analytics.logEvent(type, AnalyticsParams().apply {
                map?.forEach {
                    putString(it.key, it.value.toString())
                }
            }.bundle)
        }
        getLogger().d(TAG, "trackCommon :: type = $type params = $map")
        // This runs for a null type too, in which case type.toString() sends the text "null".
        ApmService.getEventService().track("firebase_track_common") {
            put("type", type.toString())
            put("params", map.toString())
        }
    }

    fun trackRegister(memberId: String) {
        val analytics = getAnalytics()
        analytics.logEvent("register", AnalyticsParams().apply {
            putString("member_id", memberId)
        }.bundle)
        getLogger().d(TAG, "::trackRegister member_id = $memberId")
    }

    /** A built event (AppClickEvent, page_view, ...) goes to the Sensors tracker. */
    fun track(event: AnalyticsEvent) {
        // If no SensorsTracker is registered, the safe call drops the event without any error.
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(event)
    }

    fun report(event: AnalyticsEvent) = track(event)

    /**
     * memberId reaches EventTracker as targetMemberId.
     */
    fun trackClick(title: String?, titleCn: String?, element: String?, elementCn: String?, popupType: String? = null, memberId: String? = null) =
        EventTracker.trackAppClick(title, titleCn, element, elementCn, commonPopupType = popupType, targetMemberId = memberId)

    /**
     * match is forwarded in the memberId position, so it arrives as targetMemberId.
     */
    fun trackEvent(title: String?, titleCn: String?, element: String?, elementCn: String?, popupType: String? = null, match: String? = null) =
        trackClick(title, titleCn, element, elementCn, popupType, match)

    /**
     * Unlike trackClick, the id here is passed as targetUserId.
     */
    fun trackPopupClick(title: String?, titleCn: String?, element: String?, elementCn: String?, popupType: String?, targetUserId: String? = null) =
        EventTracker.trackAppClick(title, titleCn, element, elementCn, commonPopupType = popupType, targetUserId = targetUserId)

    /**
     * popupType, targetUserId and targetMemberId are passed by position, so they depend on
     * trackAppClick's parameter order; only clickResult is passed by name.
     */
    fun trackVideoCallClick(title: String?, titleCn: String?, element: String?, elementCn: String?, popupType: String?, targetUserId: String?, targetMemberId: String?, clickResult: String?) =
        EventTracker.trackAppClick(title, titleCn, element, elementCn, popupType, targetUserId, targetMemberId, clickResult = clickResult)

    fun trackExposure(title: String?, titleCn: String?, position: String?, popupType: String?, targetUserId: String? = null) =
        EventTracker.trackCommonPopupExpose(title, titleCn, position, popupType, targetUserId)

    /** The page the later events are reported on ($title / common_refer_page). */
    fun setCurrentPage(title: String?, titleCn: String?) {
        // The old currentTitle moves to lastTitle before the new title is set, so one step of
        // history is kept: after pages A then B, lastTitle is A and currentTitle is B.
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.updateDataStore { lastTitle = currentTitle; currentTitle = title }
    }
}
