package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.resource.EvbeRoManager
import com.core.common.utils.AppContextHolder
import route.control.RouteController
import routing.BaseRouteConsumer

/**
 * /game/halfRoom (a "game" deep link with is_half=true): the game opens in the half-screen game
 * dialog over the current page, as /game/fullRoom opens the full-screen one.
 */
@Keep
class PartyModuleGameHalfRoomConsumer: BaseRouteConsumer("", "/game/halfRoom") {
	override fun consume(call: RouteController<*>): Any? {
		val route = call.requireRoute()
		EvbeRoManager.openGame(
			AppContextHolder.getContext(),
			route.param("game_id") as? String,
			route.param("room_id") as? Int ?: 0,
			route.param("from") as? String ?: ""
		)
		return Unit
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
