/*
 * Adapts a success flag and anchor status list into the (count, status) callback, judging only the
 * first list entry.
 */
package app.recharge

import com.core.common.bean.live.LiveAnchorStatus
import java.util.ArrayList

class AnchorStatusCallback(private val cb: (Int, LiveAnchorStatus?) -> Unit) : (Boolean, ArrayList<LiveAnchorStatus>?) -> Unit {

    override fun invoke(success: Boolean, anchorStatusList: ArrayList<LiveAnchorStatus>?) {
        handleAnchorStatus(success, anchorStatusList)
    }

    private fun handleAnchorStatus(success: Boolean, anchorStatusList: ArrayList<LiveAnchorStatus>?) {
        if (success) {
            // Count is 1 only when the first entry's free equals 1. An empty or null list gives 0
            // with a null status.
            val count = if (anchorStatusList?.firstOrNull()?.free == 1) 1 else 0
            cb.invoke(count, anchorStatusList?.firstOrNull())
        } else {
            cb.invoke(0, null)
        }
    }
}
