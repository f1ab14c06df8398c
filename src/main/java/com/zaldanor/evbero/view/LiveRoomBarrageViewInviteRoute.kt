/*
 * Fills a route builder for the live invite video entry. The live page source is the scene and the
 * invite feature is the referScene. Title and titleCn are looked up from the current room's mode,
 * which is passed as null when the view has no room info.
 */
package com.zaldanor.evbero.view

import app.payment.FeatureEntry
import app.payment.PageSource
import app.resource.EvbeRoManager
import router.RouteBuilder

class LiveRoomBarrageViewInviteRoute : Function1<RouteBuilder, kotlin.Unit> {
constructor(view: LiveRoomBarrageView) {
    this.view = view
}

private val view: LiveRoomBarrageView

override fun invoke(it: RouteBuilder): Unit {
    it.put(
        "scene",
        PageSource.LIVE.value
    )
    it.put(
        "referScene",
        FeatureEntry.LIVE_INVITE_VIDEO.value
    )
    it.put("title", EvbeRoManager.getRoomPage(view.norviTraRoomInfoBean?.mode))
    it.put("titleCn", EvbeRoManager.getRoomTitleCn(view.norviTraRoomInfoBean?.mode))
}
}
