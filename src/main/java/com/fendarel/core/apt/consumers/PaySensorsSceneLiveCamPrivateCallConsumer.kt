/*
 * Handles "/pay/sensors_scene/livecam_private_call" through PayTracker.sceneLivecamPrivateCall,
 * handing its return value straight back as the consume result.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.payment.PayTracker
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class PaySensorsSceneLiveCamPrivateCallConsumer: BaseRouteConsumer("", "/pay/sensors_scene/livecam_private_call") {
	override fun consume(call: RouteController<*>): Any? {
		return PayTracker.sceneLivecamPrivateCall(call.requireRoute())
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
