/*
 * Models a member-screen response as optional sections, each typed as InviteBean,
 * RealPersonAuthBean or GameListBean; InviteBean adds counters and inviteOn, which reads its
 * switch as a boolean.
 */
package com.core.common.bean.member.response

import android.text.TextUtils
import com.core.common.bean.BaseBean

/**
 * Every field defaults to null, so an absent section stays null and callers must check it.
 */
data class MemberItemBean(
    val invite: InviteBean? = null,
    val my_task: InviteBean? = null,
    val coin_seller: InviteBean? = null,
    val study_center: InviteBean? = null,
    val visitor: InviteBean? = null,
    val follows: InviteBean? = null,
    val real_person_auth: RealPersonAuthBean? = null,
    val salary_bouns: RealPersonAuthBean? = null,//月工资分红
    val join_association: RealPersonAuthBean? = null,//加入公会
    val game_list: GameListBean? = null,//游戏列表
    val host_management: InviteBean? = null,
    val consume_level: InviteBean? = null,
    ) : BaseBean() {

    data class InviteBean(
        val switch: String? = null,
        val desc: String? = null,
        val target_url: String? = null,
        val jump_type: String? = null,
        val visitor_unread_count: Int? = null, //	int	访客未读数量
        val visitor_all_count: Int? = null, //	int	访客总数目
        val friend_all_count: Int? = null, //	int	好友总数量
        val follow_all_count: Int? = null, //关注数量
        val fans_all_count: Int? = null, //	int	粉丝总数量
        val fans_unread_count: Int? = null, //	int	粉丝未读数目
        val icon_url: String? = null,
    ) : BaseBean() {
        /**
         * A null switch gives false, and matching is exact and case-sensitive, so "ON" is also
         * false.
         */
        fun inviteOn(): Boolean {
            return TextUtils.equals(switch, "on")
        }
    }

    /**
     * Unlike InviteBean, it has no switch helper, so callers compare switch themselves.
     */
    data class RealPersonAuthBean(
        val switch: String? = null,
        val auth_status: Int? = null,
        val target_url: String? = null,
        val invite_code: String? = null,
    ) : BaseBean()
}
