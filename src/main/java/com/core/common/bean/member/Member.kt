/*
 * Holds one member's profile, social counts, live-room and VIP data as mutable, mostly nullable
 * fields, plus helpers that derive sex, role and VIP flags from those fields. Every helper reads
 * the current field values directly, so nothing is cached and a result changes as soon as a field
 * is reassigned. Fields marked @JvmField are plain public fields to Java, while the rest go
 * through generated getters and setters. The class is open, so subclasses inherit all fields and
 * helpers.
 */
package com.core.common.bean.member

import androidx.annotation.Keep
import com.core.common.bean.BaseBean
import com.core.common.bean.member.response.PribeRixBean
import text.isNullLiteral

@Keep
open class Member : BaseBean() {
    @JvmField
    var id: String? = null
    @JvmField
    var birthday: String? = null
    @JvmField
    var sex: Int = 0
    @JvmField
    var age: Int = 0
    @JvmField
    var role: Int? = null
    @JvmField
    var avatar: String? = null
    @JvmField
    var avatar_url: String? = null
    @JvmField
    var national_name: String? = null
    @JvmField
    var national_flag: String? = null
    @JvmField
    var is_support_mic: Boolean? = null
    @JvmField
    var is_on_mic: Boolean? = null
    @JvmField
    var video_url: String? = null
    @JvmField
    var video_file: String? = null
    @JvmField
    var is_set_password: Boolean? = null
    @JvmField
    var avatar_mark: String? = null
    @JvmField
    var trueman_status: Int? = null
    var is_coin_seller: Int? = null
    var hasApply: Boolean? = null
    @JvmField
    var phone: String? = null

    ///////////////////////state//////////////////////////////////
    @JvmField
    var followed_num: Int? = null
    @JvmField
    var follow_num: Int? = null
    @JvmField
    var visit_num: Int? = null
    @JvmField
    var follow_type: Int? = null
    /**
     * Nullable, but it starts at 0L rather than null, unlike the other counters here.
     */
    @JvmField
    var created_at: Long? = 0L
    @JvmField
    var nickname: String? = null
    @JvmField
    var note_name: String? = null
    @JvmField
    var system_language: String? = null
    /**
     * Private setter: code outside Member can read this but cannot assign it, and the same holds
     * for mic_locked, zy_token, zy_im_open and zy_im_config.
     */
    var target_distance_str: String? = null
        private set

    ///////////////////////live//////////////////////////////////
    var award_count: Int? = null
    @JvmField
    var enter_bar: PribeRixBean? = null
    @JvmField
    var avatar_frame: PribeRixBean? = null
    @JvmField
    var party_info: PartyInfo? = null
    @JvmField
    var mic_status: Int? = null 
    @JvmField
    var moment_count: Int = 0
    @JvmField
    var height: Int? = null
    @JvmField
    var weight: Int? = null
    @JvmField
    var language: List<String>? = null
    @JvmField
    var tags: ArrayList<Tags>? = null
    @JvmField
    var similar_tags: ArrayList<String>? = null
    @JvmField
    var landing_page: String? = null

    @JvmField
    var member_intimacy: LevelIntimacy? = null
    var mic_locked: Int? = null
        private set
    var consume_level: LevelIntimacy? = null
    @JvmField
    var love: Love? = null
    @JvmField
    var online: OnlineStatus? = null
    @JvmField
    var is_online: Boolean? = null
    @JvmField
    var vip_info: VipInfo? = null
    @JvmField
    var total_income: Long? = null
    /**
     * These three flags start as false rather than null.
     */
    var is_show_real_person_authentication: Boolean? = false
    var is_show_avatar_authentication: Boolean? = false
    var is_show_sex_authentication: Boolean? = false
    @JvmField
    var avatar_status: Int? = null
    @JvmField
    var rtc_server: RtcServerBean? = null
    var is_lucky_king: Boolean? = false
    var jumpType: String? = null
    var zy_token: String? = null
        private set
    @JvmField
    var gift_consume: Int? = null
    @JvmField
    var game_consume: Int? = null
    @JvmField
    var voice_info: PartyInfo? = null

    var isSelected: Boolean = false
    @JvmField
    var mic_id: Int = 0

    @JvmField
    var video_cost: Int? = null
    @JvmField
    var cam_status: Int? = null
    var zy_im_open: Boolean = false
        private set
    var zy_im_config: String? = null
        private set
    @JvmField
    var live_role: Int? = null

    var onmic_income: Long? = null

    @JvmField
    var union: Boolean = false
    @JvmField
    var audience_list_rank: Int? = null
    @JvmField
    var gift_count: Long? = null

    /**
     * Nests a full Member inside this one, so a member graph can be several levels deep.
     */
    @JvmField
    var top_ranker: Member? = null
    @JvmField
    var member_id: String? = null

    @JvmField
    var audio_sign: AudioSign? = null

    @JvmField
    var token: String? = null
    @JvmField
    var wealth_level: LevelIntimacy? = null
    @JvmField
    var purpose: Purpose? = null
    @JvmField
    var album: FriendsCircle? = null
    @JvmField
    var fun_quiz: ArrayList<Quiz>? = null // 趣味问答
    @JvmField
    var albums_mix: ArrayList<Video>? = null // 相册视频
    @JvmField
    var upload_video: ArrayList<Video>? = null // 个人资料视频
    @JvmField
    var visitor_account: Boolean? = null

    @JvmField
    var constellation: String? = null // 星座
    @JvmField
    var nation: String? = null  // 国家
    @JvmField
    var profession: String? = null // 职业
    @JvmField
    var education: String? = null // 教育程度
    var whatsapp: String? = ""

    var describe: String? = null // 个人说明

    @JvmField
    var newbie_info: NewbieInfoBean? = null // 新用户福利
    @JvmField
    var is_new_player: Boolean? = null
    @JvmField
    var is_new_party_anchor: Boolean? = null

    var is_new: Boolean? = null

    @JvmField
    var show_tab_list: List<@JvmSuppressWildcards String>? = null
    var shareState: Boolean = true

    /**
     * Exactly one of isMale and isFemale is true: 0 is male, any other value such as 1 or 2 is
     * female, and the default 0 counts as male.
     */
    fun isMale() = this.sex == 0
    fun isFemale() = this.sex != 0
    /**
     * With vip_info null, the safe call gives null, which is not 1, so isVip, isNewVip and isSVip
     * all return false.
     */
    fun isVip() = this.vip_info?.is_vip == 1

    //-1就是不显示 1就是vip 0 就是不是vip
    fun isVipEnable() = this.vip_info?.is_vip != -1

    // new_vip 依据 is_vip || is_new_vip 判断
    fun isNewVip() = this.vip_info?.is_new_vip == 1 || this.isVip()

    /**
     * The Enable checks compare against -1, so a null vip_info gives null != -1, which is true:
     * missing VIP info counts as enabled.
     */
    fun isNewVipEnable() = this.vip_info?.is_new_vip != -1

    fun isSVip() = this.vip_info?.is_svip == 1

    fun isSVipEnable() = this.vip_info?.is_svip != -1
    fun isOfficial() = this.role == 2
    fun isAnchor() = this.role == 1
    /** isAnchor() for the callers that read it as a property. */
    val isAnchor: Boolean @JvmName("isAnchorValue") get() = isAnchor()
    /**
     * A null role, which is the default, makes isUser, isAnchor and isOfficial all false.
     */
    fun isUser() = this.role == 0
    fun isVideo() = !video_url.isNullLiteral()
}
