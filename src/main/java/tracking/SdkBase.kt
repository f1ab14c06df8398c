package tracking

import analytics.BaseEvent2

/**
 * Tracking backend contract: send raw event parameters or attach a typed event.
 */
interface SdkBase {
	fun trackEvent(params: Map<String, Any?>)
	fun attach(event: BaseEvent2)
}
