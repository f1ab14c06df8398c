package com.zaldanor.evbero.data.bean

import com.core.common.bean.BaseBean
import com.core.common.bean.live.AnchorAward
import com.core.common.bean.member.Member

/**
 * One party / CP / show-live room as the server sends it (`/live/v1/party_room/info`, `join_room`,
 * `open_room`, the room list). Every field is nullable with a default, so a missing key parses as null.
 */
class NorviTraRoomInfoBean : BaseBean() {
    var room_id: Int? = null
    var live_id: Int? = null
    var mode: Int? = null
    var room_type: Int? = null
    /** In the room list: party_room, sweetie_room or banner (null is a party room). */
    var item_type: String? = null
    var room_name: String? = null
    var room_desc: String? = null
    var status: Int? = null
    var owner_member: Member? = null
    var self_member: Member? = null
    var live_members: ArrayList<Member>? = null
    var audience_list: ArrayList<Member>? = null
    var room_admin_list: ArrayList<Member>? = null
    var admin_max_num: Int? = null
    var total_audience: String? = null
    var online_count: Int? = null
    var chat_room_id: String? = null
    var channel_id: String? = null
    var chat_room_im_config: String? = null
    var rtc_server: com.core.common.bean.member.RtcServerBean? = null
    var join_directly: Int? = null
    var is_auto_on_mic: Boolean? = null
    var owner_in_call: Int? = null
    var host_leave_notice: Int? = null
    var video_cost: Int? = null
    var original_video_cost: Int? = null
    var video_income: Int? = null
    var remind_text: String? = null
    var support_clear_screen: Int? = null
    var is_support_game: Boolean? = null
    var wish_info: NorviTraWishInfoBean? = null
    var rank_info: RankInfo? = null
    var entry_notice: EntryNotice? = null
    /** Whether this room's mode lets seated members use the microphone / camera (1 = yes). */
    var enable_mic: Int? = null
    var enable_cam: Int? = null
    /** The room list card: its cover, whether the member follows the owner, and a banner row's banners. */
    var room_cover: String? = null
    /** The closed-room summary: how long it was live, the owner's end reason, the gifts received, the thanks text. */
    var live_duration: String? = null
    var end_reason_room_holder: String? = null
    var gift_sum: Int? = null
    var thank_content: NorviTraThankContent? = null
    /** The tip shown on the go-live screen. */
    var content_tips: String? = null
    var followed: Boolean? = null
    var banner_list: List<com.core.common.bean.commom.OperationPositionBean.OperationBean>? = null
    /** The room's notice, shown first in the public chat. */
    var notice: String? = null
    var week_consume_reward: WeekConsumeReward? = null
    var wheat_duration_reward: PartyDurationRewardBean? = null
    var reward_box: ArrayList<AnchorAward>? = null
    var reward_box_h5_url: String? = null
    var reward_box_type: String? = null
    var default_game_config: NorviTraGame? = null
    var custom_game_list: ArrayList<NorviTraGame>? = null
    var room_game_list_config: ArrayList<NorviTraGame>? = null
    var game_banner_list: ArrayList<NorviTraGame>? = null
    /** Task award waiting for this user in the room (shown as the award-gift dialog). */
    var award_info: NorviTraAwardGift? = null

    /** The room's place on the rank list: an icon and a link to the rank page. */
    class RankInfo : BaseBean() {
        var rank: Int = 0
        var rank_icon: String? = null
        var rank_link: String? = null
    }

    /** The notice shown in the public chat when the user enters. */
    class EntryNotice : BaseBean() {
        /** The entry text by language (LocalizedText). */
        var show_msg: HashMap<String, String>? = null
    }

    /** Weekly consume rewards of the room: game and gift tiers and the consume so far. */
    class WeekConsumeReward : BaseBean() {
        var game_consume: Int? = null
        var gift_consume: Int? = null
        var week_consume_reward_url: String? = null
        var week_game_reward: ArrayList<WeekConsumeRewardItem>? = null
        var week_gift_reward: ArrayList<WeekConsumeRewardItem>? = null
    }

    /** One reward tier; type and current_consume are filled in by the client ("game" / "gift"). */
    class WeekConsumeRewardItem : BaseBean() {
        var box_icon_url: String? = null
        var consume_total: Int? = null
        var current_consume: Int? = null
        var type: String? = null
    }
}
