/*
 * Passes the required route of any call routed to the "/.+" pattern to RouteNavigator.navigate and
 * returns navigate's result unchanged.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import router.Router as RouteNavigator
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class AppRouteNavigateConsumer: BaseRouteConsumer("", "/.+") {
	override fun consume(call: RouteController<*>): Any? {
		return RouteNavigator.navigate(call.requireRoute())
	}

	/**
	 * Priority 1, whereas every other consumer here declares Int.MAX_VALUE.
	 */
	override val priority: Int
		get() = 1
}
