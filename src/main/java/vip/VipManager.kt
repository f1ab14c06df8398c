package vip

import app.recharge.CoinCountHolder
import app.session.UserManager

/** The current user's video-call privileges: VIP, and a free-call card for a given anchor. */
object VipManager {
    fun isVideoVip(): Boolean = UserManager.getInstance().getCurrentMember().isVip()

    /** Answers whether the next call to [targetId] is free (a free-call card applies). */
    fun queryFreeCard(targetId: String?, callback: (Boolean) -> Unit) {
        CoinCountHolder.checkPrivateCall(targetId, "video_call") { status, _ -> callback(status == 1) }
    }
}
