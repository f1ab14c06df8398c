/*
 * Routes "/pay/sensors_scene/invite_video" to PayTracker.sceneInviteVideo with the required route
 * and returns exactly what that call yields.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.payment.PayTracker
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class PaySensorsSceneInviteVideoConsumer: BaseRouteConsumer("", "/pay/sensors_scene/invite_video") {
	override fun consume(call: RouteController<*>): Any? {
		return PayTracker.sceneInviteVideo(call.requireRoute())
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
