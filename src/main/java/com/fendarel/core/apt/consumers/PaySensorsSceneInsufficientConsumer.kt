/*
 * Handles "/pay/sensors_scene/insufficient_balance". The path ends in insufficient_balance, while
 * the tracker method is PayTracker.sceneInsufficient. Its value is returned as is.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.payment.PayTracker
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class PaySensorsSceneInsufficientConsumer: BaseRouteConsumer("", "/pay/sensors_scene/insufficient_balance") {
	override fun consume(call: RouteController<*>): Any? {
		return PayTracker.sceneInsufficient(call.requireRoute())
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
