/*
 * Handles "/pay/sensors_scene/party_bottom_coins" by calling PayTracker.scenePartyBottomCoins with
 * the required route. Its value becomes the consume result as is.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.payment.PayTracker
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class PaySensorsScenePartyBottomCoinsConsumer: BaseRouteConsumer("", "/pay/sensors_scene/party_bottom_coins") {
	override fun consume(call: RouteController<*>): Any? {
		return PayTracker.scenePartyBottomCoins(call.requireRoute())
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
