/*
 * Routes "/pay/sensors_scene/my_page_vip" to PayTracker.sceneMyPageVip with the required route and
 * returns that method's result directly.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.payment.PayTracker
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class PaySensorsSceneMyPageVipConsumer: BaseRouteConsumer("", "/pay/sensors_scene/my_page_vip") {
	override fun consume(call: RouteController<*>): Any? {
		return PayTracker.sceneMyPageVip(call.requireRoute())
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
