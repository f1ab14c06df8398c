/*
 * Fills a route builder with four entries: the live page source as scene, the bottom-coins feature
 * entry as referScene, and title and titleCn, both looked up with the same fixed argument 4 so the
 * two labels match.
 */
package com.zaldanor.evbero.view

import app.payment.FeatureEntry
import app.payment.PageSource
import app.resource.EvbeRoManager
import router.RouteBuilder

class LiveRoomBarrageViewCoinsRoute : Function1<RouteBuilder, kotlin.Unit> {


override fun invoke(it: RouteBuilder): Unit {
    it.put(
        "scene",
        PageSource.LIVE.value
    )
    it.put(
        "referScene",
        FeatureEntry.BOTTOM_COINS.value
    )
    it.put(
        "title",
        EvbeRoManager.getRoomPage(4)
    )
    it.put("titleCn", EvbeRoManager.getRoomTitleCn(4))
}
}
