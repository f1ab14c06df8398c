package testing

import com.core.common.bean.live.VideoRoom
import live.LiveRepository
import live.room.LiveRoomState
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/** What the 1-to-1 call tests share: a call placed from this phone as a call button places it, and the backend's view of a call. */
object Calls {
    /** [caller] signs in on this phone and rings [callee] (a device of its own) with reqLive: the ringing call and the callee. */
    fun ringFromHere(caller: String, callee: String): Pair<VideoRoom, JSONObject> {
        val other = BackendStandIn.device(callee)
        BackendStandIn.signIn(caller)
        LiveRoomState.setTargetId("")
        var room: VideoRoom? = null
        LiveRepository.reqLive(System.currentTimeMillis().toString(), 1, 1, 0, other.getString("auth_id")) { _, r, _ -> room = r }
        BackendStandIn.idleUntil { room != null }
        return checkNotNull(room) { "the call was not placed" } to other
    }

    /** The call's status as a member with [token] reads it (love_room/info): 1 ringing, 2 connected, 3 ended unanswered, 4 ended. */
    fun status(liveId: String?, token: String?): Int {
        val c = URL(BackendStandIn.base + "live/v1/love_room/info?live_id=$liveId").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", token)
        return JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data").getInt("status")
    }
}
