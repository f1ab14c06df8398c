/*
 * Maps "/pay/sensors_scene/livecam_match" to PayTracker.sceneLivecamMatch. consume returns that
 * method's value, including null.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.payment.PayTracker
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class PaySensorsSceneLiveCamMatchConsumer: BaseRouteConsumer("", "/pay/sensors_scene/livecam_match") {
	override fun consume(call: RouteController<*>): Any? {
		return PayTracker.sceneLivecamMatch(call.requireRoute())
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
