/*
 * Sends "/pay/sensors_scene/my_page" to PayTracker.sceneMyPage. The more specific "my_page_vip"
 * path has a separate consumer.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.payment.PayTracker
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class PaySensorsSceneMyPageConsumer: BaseRouteConsumer("", "/pay/sensors_scene/my_page") {
	override fun consume(call: RouteController<*>): Any? {
		return PayTracker.sceneMyPage(call.requireRoute())
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
