/*
 * Contract for an analytics sink that takes raw parameter maps or typed events.
 */
package tracking

import analytics.AnalyticsEvent

interface SdkBase {
	fun trackEvent(params: Map<String, Any?>)
	fun attach(event: AnalyticsEvent)
}
