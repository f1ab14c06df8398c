package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.resource.EvbeRoManager
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class PartyModuleUserTaskGoConsumer: BaseRouteConsumer("", "/evbeRo/userTaskGo") {
	override fun consume(call: RouteController<*>): Any? {
		EvbeRoManager.openEvbeRoFromTask(call.requireRoute())
		// Explicit Unit keeps consume's result non-null after openEvbeRoFromTask, whatever that
		// call itself would return.
		return Unit
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
