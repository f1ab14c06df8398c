package com.zaldanor.evbero.data.msg

import com.core.common.bean.BaseBean
import com.core.common.bean.gift.Gift
import com.core.common.bean.member.Member
import com.zaldanor.evbero.data.bean.NorviTraGame
import com.zaldanor.evbero.data.bean.NorviTraRemind
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.data.bean.NorviTraWishInfoBean

/**
 * The content of a party-room IM message (room refresh, reminders, games, tasks, rewards, mic
 * time) and of the enter-room banner. Every field is nullable, so each message kind fills only
 * its own keys.
 */
class MsgContent : BaseBean() {
    /** A couple application in the room: its id, the applying member, the couple type and the text shown. */
    var apply_id: Int? = null
    var apply_member: Member? = null
    var couple_type: String? = null
    var show_msg: String? = null
    var content: String? = null
    var content_id: String? = null
    var content_type: String? = null
    var content_tips: String? = null
    var member: Member? = null
    /** A gift sent in the room: the gift (its count) and the member it went to. */
    var gift: Gift? = null
    var target: Member? = null
    var live_room: NorviTraRoomInfoBean? = null
    var op: Int? = null
    /** A seat operation's (PARTY_ROOM_OPERATE_MIC) audience count, mic requests waiting, forced leave and auto mic. */
    var total_audience: String? = null
    var apply_count: Int? = null
    var is_force_room: Boolean = false
    var is_auto_on_mic: Boolean? = null
    var apply: Int? = null
    var countdown: Long? = null
    var show_time: Long? = null
    var current_duration: Int? = null
    var game: NorviTraGame? = null
    var game_info: GameInfo? = null
    var game_remind: NorviTraRemind? = null
    var wish_info: NorviTraWishInfoBean? = null
    var task_id: String? = null
    var task_progress: Int? = null
    var task_complete_progress: Int? = null
    var reward_id: String? = null
    var reward_box_game_bet: String? = null
    var asset_bean: Int = 0
    var asset_coin: Int = 0
    var assert_picture: String? = null
    var rank: Int = 0
    var rank_icon: String? = null
}
