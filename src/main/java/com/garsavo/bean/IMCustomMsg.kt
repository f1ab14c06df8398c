package com.garsavo.bean

import com.core.common.bean.BaseBean
import com.core.common.bean.live.VideoRoom

/**
 * A custom IM message about a call: the inviting member, the live room, the pop-up notice texts
 * and the message content shown with it.
 */
class IMCustomMsg : BaseBean() {
    /** What the message asks for ("invite": a call invitation). */
    @JvmField
    var cmd: String? = null
    @JvmField
    var love_invite_member: InviteMember? = null
    @JvmField
    var live_id: String? = null
    @JvmField
    var come_from: String? = null
    @JvmField
    var trace_id: String? = null
    @JvmField
    var notice_title: String? = null
    @JvmField
    var notice_description: String? = null
    @JvmField
    var timestamp: Long? = null
    @JvmField
    var emoji_list: List<String>? = null
    @JvmField
    var msg_content: Content? = null
    /** The call room of an invite (party-room call and live-to-private). */
    @JvmField
    var love_room: VideoRoom? = null
    /** The hint pop-up of an illegal-behaviour or kick-out notice: its title, text and button label. */
    @JvmField
    var title: String? = null
    @JvmField
    var body: String? = null
    @JvmField
    var button_content: String? = null

    /**
     * The text of the message, the pop-up it belongs to and where it was sent from.
     */
    class Content : BaseBean() {
        @JvmField
        var content: String? = null
        @JvmField
        var pop_id: String? = null
        @JvmField
        var source: String? = null
        @JvmField
        var avatar_url: String? = null

        fun getContent() = content
    }
}
