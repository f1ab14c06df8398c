/*
 * Handles "/join/evbeRo" through EvbeRoManager.handleJoinRoomRoute and returns Unit rather than
 * that method's value.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.resource.EvbeRoManager
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class PartyModuleJoinEvbeRoConsumer: BaseRouteConsumer("", "/join/evbeRo") {
	override fun consume(call: RouteController<*>): Any? {
		EvbeRoManager.handleJoinRoomRoute(call.requireRoute())
		return Unit
	}

	/**
	 * Same Int.MAX_VALUE priority as the other EvbeRoManager consumers.
	 */
	override val priority: Int
		get() = Int.MAX_VALUE
}
