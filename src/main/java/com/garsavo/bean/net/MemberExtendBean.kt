/*
 * Models a response that carries a list of member status records and a separate list of relation
 * records, each pairing a target id with a relation type. Each member record bundles profile,
 * level, VIP, online and chat-preview data. Its relationBean is a var, so a relation can be
 * attached after the record is built.
 */
package com.garsavo.bean.net

import com.core.common.bean.BaseBean
import com.core.common.bean.member.FriendsCircle
import com.core.common.bean.member.LevelIntimacy
import com.core.common.bean.member.Member
import com.core.common.bean.member.NewbieInfoBean
import com.core.common.bean.member.OnlineStatus
import com.core.common.bean.member.PartyInfo
import com.core.common.bean.member.PurposeBean
import com.core.common.bean.member.Tags
import com.core.common.bean.member.Video
import com.core.common.bean.member.VipInfo
import com.core.common.bean.member.response.PribeRixBean
import com.core.common.bean.member.response.EvbeRoRankBean

/**
 * Both lists default to null, so a missing key yields null rather than an empty list, and callers
 * must null-check before iterating.
 */
data class MemberExtendBean(
    val member_list: List<MemberStatusBean>?=null,
    val relations:List<RelationStatusBean>?=null,
):BaseBean(){

    /**
     * The var fields can change after construction, and because this is a data class, changing one
     * also changes equals and hashCode.
     */
    data class MemberStatusBean(
        val id: String? = null,
        val member_id: String? = null,
        val age: Int = 0,
        val sex: Int = 0,
        val birthday: String? = null,
        val avatar: String? = null,
        val avatar_mark: String? = null,
        val nickname: String? = null,
        val national_name: String? = null,
        val national_flag: String? = null,
        val constellation: String? = null,
        val tags: ArrayList<Tags>? = null,
        val upload_video: ArrayList<Video>? = null,
        val album: FriendsCircle? = null,
        var online: OnlineStatus? = null,
        val online_status: Int? = null,
        val wealth_level: LevelIntimacy? = null,
        val consume_level: LevelIntimacy? = null,
        val member_intimacy: LevelIntimacy? = null,
        val party_info: PartyInfo? = null,
        val voice_info: PartyInfo? = null,
        val avatar_frame: PribeRixBean? = null,
        var vip_info: VipInfo? = null,
        val party_room_rank: EvbeRoRankBean? = null,
        val incentive_star: Int? = null,
        val simulate_onlive_video: Video? = null,
        val inviter: Member? = null,
        var is_coin_seller: Int? = null,
        val is_show_real_person_authentication: Boolean? = false,
        val is_show_conversation_card: Boolean? = false,
        var last_msg_at: Long = 0,
        var msg_preview: String? = null,
        val is_online: Boolean? = false,
        var free: Int = 0,
        var unreadCount: Int = 0,
        var relationBean: RelationStatusBean? = null,
        val target_distance_str: String? = null,
        val purpose:PurposeBean?=null,
        val newbie_info: NewbieInfoBean? = null,
        var whatsapp:String?="",
    ):BaseBean(){
        // Returns true only when vip_info and is_svip are both non-null and is_svip equals 1; for
        // example, is_svip of 2 or a null vip_info gives false.
        fun isSVip(): Boolean {
            return this.vip_info?.is_svip?.let { return@let 1 == it } ?: false
        }
        // Uses the same rule as isSVip, applied to is_new_vip.
        fun isNewVip(): Boolean {
            return this.vip_info?.is_new_vip?.let { return@let 1 == it } ?: false
        }
    }

    /**
     * Both fields default to null, so a relation may lack a target or a type.
     */
    data class RelationStatusBean(
        val target_id:String?=null,
        val relation_type:Int?=null
    ):BaseBean()
}
