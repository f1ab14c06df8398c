package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.payment.PayTracker
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class PaySensorsSceneTalvoRioBoxConsumer: BaseRouteConsumer("", "/pay/sensors_scene/party_gift_box") {
	override fun consume(call: RouteController<*>): Any? {
		// Passes PayTracker.sceneTalvoRioBox's result straight back, so a null from it reaches
		// the router unchanged.
		return PayTracker.sceneTalvoRioBox(call.requireRoute())
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
