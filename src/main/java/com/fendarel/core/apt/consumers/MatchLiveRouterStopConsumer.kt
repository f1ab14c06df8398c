/*
 * Routes "/live/match_service/stop" to MatchRouteHandler.onStop. consume's result is exactly what
 * onStop returns for the required route.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import com.quararo.iwee.live.ui.match.MatchRouteHandler
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class MatchLiveRouterStopConsumer: BaseRouteConsumer("", "/live/match_service/stop") {
	override fun consume(call: RouteController<*>): Any? {
		return MatchRouteHandler.onStop(call.requireRoute())
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
