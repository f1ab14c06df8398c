/*
 * Forwards "/pay/sensors_scene/hint_invite_video" to PayTracker.sceneHintInviteVideo. This is
 * separate from the "invite_video" path, which has its own consumer.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.payment.PayTracker
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class PaySensorsSceneHintInviteVideoConsumer: BaseRouteConsumer("", "/pay/sensors_scene/hint_invite_video") {
	override fun consume(call: RouteController<*>): Any? {
		return PayTracker.sceneHintInviteVideo(call.requireRoute())
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
