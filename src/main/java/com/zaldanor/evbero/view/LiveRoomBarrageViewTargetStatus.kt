/*
 * Adds target_status to a tracking map from the room owner's online status: "online" and "busy"
 * pass through unchanged, and any other value, including missing room info, owner or status,
 * becomes "offline".
 */
package com.zaldanor.evbero.view

class LiveRoomBarrageViewTargetStatus : Function1<HashMap<String, String>, kotlin.Unit> {
constructor(view: LiveRoomBarrageView) {
    this.view = view
}

private val view: LiveRoomBarrageView

override fun invoke(track: HashMap<String, String>) {
    track["target_status"] = if (view.norviTraRoomInfoBean?.owner_member?.online?.statusValue == "online") "online" else if (view.norviTraRoomInfoBean?.owner_member?.online?.statusValue == "busy") "busy" else "offline"
}
}
