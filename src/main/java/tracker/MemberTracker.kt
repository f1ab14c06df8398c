package tracker

import app.analytics.EventTracker
import com.core.common.bean.member.Member

/** Clicks on a room member's avatar or name in the gift panel, sent as app clicks naming that member. */
object MemberTracker {

    fun trackAvatarClick(member: Member?) =
        EventTracker.trackAppClick("gift_panel", "礼物面板", elementContent = "avatar", elementContentCn = "头像", targetMemberId = member?.id)

    fun trackNameClick(member: Member?) =
        EventTracker.trackAppClick("gift_panel", "礼物面板", elementContent = "nickname", elementContentCn = "昵称", targetMemberId = member?.id)
}
