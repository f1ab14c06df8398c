/*
 * Records the inviting member's id and a fixed not_receive_video error in a tracking map; a
 * missing member is written as the string "null".
 */
package com.zaldanor.home

import com.garsavo.event.EventVideoPop
import java.util.HashMap

class VideoPopTrackParams(private val event: EventVideoPop) : (HashMap<String, String>) -> Unit {
    override fun invoke(track: HashMap<String, String>) {
        track["targetUserId"] = event.msg.love_invite_member?.id.toString()
        track["error"] = "not_receive_video"
    }
}
