package com.core.common.bean.live

import com.core.common.bean.BaseBean
import com.core.common.bean.member.Member
import com.core.common.bean.member.RtcServerBean

/**
 * A 1-to-1 video call room as the server sends it (love_room start, operation, info and the call
 * IM messages): ids, the RTC channel, both members (live_members is keyed by member id), prices
 * and the flags the call page reads. error carries a failed request's message.
 */
class VideoRoom : BaseBean() {
    @JvmField var live_id: String? = null
    @JvmField var room_id: String? = null
    @JvmField var channel_id: String? = null
    @JvmField var chat_room_id: String? = null
    @JvmField var status: Int? = null
    @JvmField var mode: Int? = null
    @JvmField var come_from: Int? = null
    @JvmField var timestamp: Long? = null
    @JvmField var member_id: String? = null
    @JvmField var member_uid: String? = null
    @JvmField var target_id: String? = null
    @JvmField var target_uid: String? = null
    @JvmField var target_member: Member? = null
    @JvmField var love_invite_member: Member? = null
    @JvmField var owner_member: Member? = null
    /** The member whose room it is (the callee, as owner_member). */
    @JvmField var member: Member? = null
    @JvmField var live_members: HashMap<String, Member?>? = null
    @JvmField var rtc_server: RtcServerBean? = null
    @JvmField var video_cost: Int? = null
    /** 1 while the anchor of the call is live (working) at the time of the call. */
    @JvmField var anchor_live: Int? = null
    @JvmField var original_video_cost: Int? = null
    @JvmField var video_income: Int? = null
    @JvmField var free_duration: Int? = null
    @JvmField var join_directly: Int? = null
    @JvmField var busy_notice: BusyNoticeBean? = null
    @JvmField var download_video_duration: Int? = null
    @JvmField var go_live_alert_sound: Int? = null
    @JvmField var abnormal_exit: Int? = null
    @JvmField var forbid_anchor_hang_up_switch: Int? = null
    @JvmField var turn_to_private_sec: Int? = null
    @JvmField var delay_cost_remind: Int? = null
    @JvmField var conversation_id: String? = null
    @JvmField var start_at: Long? = null
    @JvmField var end_at: Long? = null
    @JvmField var end_reason: String? = null
    @JvmField var error: String? = null

    fun getLive_id() = live_id
    fun getRoom_id() = room_id
    fun getChannel_id() = channel_id
    fun getStatus() = status
    fun getTimestamp() = timestamp
}
