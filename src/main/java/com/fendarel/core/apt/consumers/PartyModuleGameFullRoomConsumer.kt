/*
 * Sends "/game/fullRoom" routes to EvbeRoManager.openGameFromRoute. consume discards any value it
 * returns and reports Unit instead.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.resource.EvbeRoManager
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class PartyModuleGameFullRoomConsumer: BaseRouteConsumer("", "/game/fullRoom") {
	override fun consume(call: RouteController<*>): Any? {
		EvbeRoManager.openGameFromRoute(call.requireRoute())
		return Unit
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
