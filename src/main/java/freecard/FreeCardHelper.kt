package freecard

import app.recharge.CoinCountHolder
import com.core.common.bean.live.LiveAnchorStatus

/**
 * Whether a call to the target is free (a free-call card applies): the private-call check answers 1
 * for free, with the anchor's charge info.
 */
object FreeCardHelper {
    fun checkFreeCard(targetUid: String?, callBack: (Int, LiveAnchorStatus?) -> Unit) =
        CoinCountHolder.checkPrivateCall(targetUid, "msg_detail", callBack)
}
