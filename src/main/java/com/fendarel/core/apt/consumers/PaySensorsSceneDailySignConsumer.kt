/*
 * Sends "/pay/sensors_scene/daily_sign" routes to PayTracker.sceneDailySign. The consume result is
 * that call's return value, unchanged.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.payment.PayTracker
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class PaySensorsSceneDailySignConsumer: BaseRouteConsumer("", "/pay/sensors_scene/daily_sign") {
	override fun consume(call: RouteController<*>): Any? {
		return PayTracker.sceneDailySign(call.requireRoute())
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
