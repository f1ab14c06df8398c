/*
 * Maps "/pay/sensors_scene/choose_gender" onto PayTracker.sceneChooseGender. Unlike the PayManager
 * consumers, it returns the tracker's value instead of Unit.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.payment.PayTracker
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class PaySensorsSceneChooseGenderConsumer: BaseRouteConsumer("", "/pay/sensors_scene/choose_gender") {
	override fun consume(call: RouteController<*>): Any? {
		return PayTracker.sceneChooseGender(call.requireRoute())
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
