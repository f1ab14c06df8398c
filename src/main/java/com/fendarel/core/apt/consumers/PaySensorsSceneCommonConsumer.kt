/*
 * Routes "/pay/sensors_scene/common" to PayTracker.sceneCommon with the required route and hands
 * back whatever that method returns.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.payment.PayTracker
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class PaySensorsSceneCommonConsumer: BaseRouteConsumer("", "/pay/sensors_scene/common") {
	override fun consume(call: RouteController<*>): Any? {
		return PayTracker.sceneCommon(call.requireRoute())
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
