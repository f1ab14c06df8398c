package track

import app.analytics.EventTracker

/** A click on a page element, with the member it concerns. */
object ClickTracker {
    fun trackClick(
        title: String?,
        titleCn: String?,
        element: String?,
        elementCn: String?,
        targetMemberId: String? = null,
        targetUserId: String? = null,
        targetRelationshipId: String? = null,
    ) = EventTracker.trackAppClick(
        title, titleCn, element, elementCn,
        targetUserId = targetUserId, targetMemberId = targetMemberId, relationshipId = targetRelationshipId,
    )
}
