/*
 * Handles "/pay/sensors_scene/game" by passing the required route to PayTracker.sceneGame and
 * returning its result unchanged.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.payment.PayTracker
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class PaySensorsSceneGameConsumer: BaseRouteConsumer("", "/pay/sensors_scene/game") {
	override fun consume(call: RouteController<*>): Any? {
		return PayTracker.sceneGame(call.requireRoute())
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
