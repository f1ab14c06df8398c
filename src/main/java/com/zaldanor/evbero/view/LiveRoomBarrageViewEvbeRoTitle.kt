/*
 * Writes a fixed English page key and its Chinese label into the route builder as title and
 * titleCn, with no other entries.
 */
package com.zaldanor.evbero.view

import router.RouteBuilder

class LiveRoomBarrageViewEvbeRoTitle : Function1<RouteBuilder, kotlin.Unit> {


override fun invoke(it: RouteBuilder): Unit {
    it.put(
        "title",
        "party_room_page"
    )
    it.put("titleCn", "语音房")
}
}
