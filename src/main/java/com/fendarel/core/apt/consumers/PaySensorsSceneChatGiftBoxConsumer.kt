/*
 * Handles "/pay/sensors_scene/chat_gift_box" by handing the required route to
 * PayTracker.sceneChatGiftBox and returning that call's result directly.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.payment.PayTracker
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class PaySensorsSceneChatGiftBoxConsumer: BaseRouteConsumer("", "/pay/sensors_scene/chat_gift_box") {
	override fun consume(call: RouteController<*>): Any? {
		return PayTracker.sceneChatGiftBox(call.requireRoute())
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
