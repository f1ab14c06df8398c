/*
 * Fills a route builder like the coins route but with the game feature entry as referScene: the
 * live page source goes in as scene, and title and titleCn are looked up with the fixed argument
 * 4.
 */
package com.zaldanor.evbero.view

import app.payment.FeatureEntry
import app.payment.PageSource
import app.resource.EvbeRoManager
import router.RouteBuilder

class LiveRoomBarrageViewGameRoute : Function1<RouteBuilder, kotlin.Unit> {


override fun invoke(it: RouteBuilder): Unit {
    it.put(
        "scene",
        PageSource.LIVE.value
    )
    it.put(
        "referScene",
        FeatureEntry.GAME.value
    )
    it.put(
        "title",
        EvbeRoManager.getRoomPage(4)
    )
    it.put("titleCn", EvbeRoManager.getRoomTitleCn(4))
}
}
