/*
 * Handles "/live/live_service/start" by giving the required route to LiveRoomEntry.enterRoom and
 * returning that call's result, null included.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.liveentry.LiveRoomEntry
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class LiveFlowRouterStartConsumer: BaseRouteConsumer("", "/live/live_service/start") {
	override fun consume(call: RouteController<*>): Any? {
		return LiveRoomEntry.enterRoom(call.requireRoute())
	}

	/**
	 * Int.MAX_VALUE, the largest Int value.
	 */
	override val priority: Int
		get() = Int.MAX_VALUE
}
