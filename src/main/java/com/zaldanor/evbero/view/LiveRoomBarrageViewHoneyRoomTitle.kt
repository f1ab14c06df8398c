/*
 * Writes a fixed title key and its Chinese label into the route builder, and nothing else.
 */
package com.zaldanor.evbero.view

import router.RouteBuilder

class LiveRoomBarrageViewHoneyRoomTitle : Function1<RouteBuilder, kotlin.Unit> {


override fun invoke(it: RouteBuilder): Unit {
    it.put(
        "title",
        "honey_room_page"
    )
    it.put("titleCn", "甜心房")
}
}
