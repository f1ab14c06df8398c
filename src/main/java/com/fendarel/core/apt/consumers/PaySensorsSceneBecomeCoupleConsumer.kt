/*
 * Passes "/pay/sensors_scene/become_couple" routes to PayTracker.sceneBecomeCouple and returns its
 * value as is, null included.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.payment.PayTracker
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class PaySensorsSceneBecomeCoupleConsumer: BaseRouteConsumer("", "/pay/sensors_scene/become_couple") {
	override fun consume(call: RouteController<*>): Any? {
		return PayTracker.sceneBecomeCouple(call.requireRoute())
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
