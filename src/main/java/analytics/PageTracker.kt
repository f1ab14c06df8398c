package analytics

import app.analytics2.EventTracker

/**
 * Page views and clicks of a page, sent through EventTracker to the Sensors tracker.
 */
object PageTracker {
    fun trackPageView(title: String?, titleCn: String?) = EventTracker.trackPageView(title, titleCn)

    fun trackPage(title: String?, titleCn: String?) = trackPageView(title, titleCn)

    /** [me] is the other party's user id and [targetUser] its member id, as the callers pass them. */
    fun trackClick(title: String?, titleCn: String?, elementContent: String?, elementContentCn: String?, commonPopupType: String? = null, me: String? = null, targetUser: String? = null) =
        EventTracker.trackAppClick(title, titleCn, elementContent, elementContentCn, commonPopupType, targetUserId = me, targetMemberId = targetUser)
}
