package liveroom

import app.room.VideoRoomUtils
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member

/** The other member of the call. */
fun VideoRoom.targetMember(): Member? = VideoRoomUtils.findPeerMember(this)

/** The current user's own seat in the call. */
fun VideoRoom.selfMember(): Member? = VideoRoomUtils.findSelfMember(this)

/** Both seats can be drawn: the room lists its members. */
fun VideoRoom.isCanvasReady(): Boolean = !live_members.isNullOrEmpty()
