package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.resource.EvbeRoManager
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class PartyModuleRouterEnterEvbeRoConsumer: BaseRouteConsumer("", "/evbeRo/live") {
	override fun consume(call: RouteController<*>): Any? {
		EvbeRoManager.openLiveRoomFromRoute(call.requireRoute())
		// Explicit Unit keeps consume's result non-null after openEvbeRo, whatever that call
		// itself would return.
		return Unit
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
