package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.resource.EvbeRoManager
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class PartyModuleRewardGameConsumer: BaseRouteConsumer("", "/evbeRo/rewardGame") {
	/**
	 * Unlike the other EvbeRoManager consumers, this one passes openGameRoute's result straight
	 * back to the caller.
	 */
	override fun consume(call: RouteController<*>): Any? {
		return EvbeRoManager.openGameRoute(call.requireRoute())
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
