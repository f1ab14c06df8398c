package app.room

import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member

/** The other member of the call (the first live member who is not the current user). */
fun VideoRoom?.findPeerMember(): Member? = VideoRoomUtils.findPeerMember(this)
