/*
 * Declares the listener hooks for a room: members entering and leaving, chat messages, the room
 * opening and closing, start, stop and refresh, results and notifications. Only onWishInfo has a
 * default empty body, so implementers must provide the other eleven.
 */
package app.norvitra

import com.core.common.bean.member.Member
import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import com.zaldanor.evbero.data.bean.NorviTraWishInfoBean

interface NorviTraCallback {
    fun onMemberEnter(user: Member?)

    fun onMemberExit(user: Member?)

    fun onChatMessage(msg: NorviTraChatMsgBean?)

    fun onRoomClosed()

    fun onRoomOpened()

    fun onResult(ret: Boolean, id: Int, data: Any?)

    fun onStateChanged()

    fun onStart()

    fun onStop()

    fun onRefresh()

    fun onNotify(subtype: String?, cmd: String?, obj: Boolean?)

    fun onWishInfo(user: Member?, bean: NorviTraWishInfoBean?) {}
}
