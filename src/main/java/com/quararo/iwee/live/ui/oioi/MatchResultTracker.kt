/*
 * Fills a tracking map with the outcome of a live match. The live id, the peer's member id and the
 * peer's video URL come from the room.
 */
package com.quararo.iwee.live.ui.oioi

import com.core.common.bean.live.VideoRoom
import app.room.VideoRoomUtils

internal class MatchResultTracker(
    private val room: VideoRoom?,
    private val result: String,
    private val videoSize: String?,
    private val speed: String?,
    private val duration: String?
) : (HashMap<String, String>) -> Unit {
    override fun invoke(track: HashMap<String, String>) {
        track["type"] = "match_live"
        // A missing room, peer or value is written as an empty string, so every key is set on each
        // call.
        track["liveId"] = room?.live_id ?: ""
        track["result"] = result
        track["targetUserId"] = room?.let { VideoRoomUtils.findPeerMember(it) }?.member_id ?: ""
        track["videoUrl"] = room?.let { VideoRoomUtils.findPeerMember(it) }?.video_url ?: ""
        track["videoSize"] = videoSize ?: ""
        track["speed"] = speed ?: ""
        track["duration"] = duration ?: ""
    }
}
