package tracking

import analytics.AnalyticsEvent

/**
 * The call room's link-duration event: started when the room opens, built when the first remote
 * frame shows, with the time between them.
 */
class LinkDurationEvent(private val event: String, private val matchWay: String?, private val phase: String?) {
    private var startTime = 0L
    private var comeFrom: Int? = null
    private var target: String? = null
    private var active: String? = null

    fun start() = apply { startTime = System.currentTimeMillis() }

    fun comeFrom(comeFrom: Int?) = apply { this.comeFrom = comeFrom }

    fun target(target: String?) = apply { this.target = target }

    fun active(active: String?) = apply { this.active = active }

    fun build(): AnalyticsEvent = AnalyticsEvent(event)
        .putString("match_way", matchWay)
        .putString("link_phase", phase)
        .putLong("duration", System.currentTimeMillis() - startTime)
        .putString("target_user_id", target)
        .putString("active", active)
        .apply { comeFrom?.let { putInt("come_from", it) } }
}
