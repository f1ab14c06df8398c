/*
 * Shows the message as a toast only when a join attempt fails and a message is present; successful
 * joins and the member argument are ignored.
 */
package com.zaldanor.evbero.view

import com.core.common.utils.ToastUtils
import com.zaldanor.evbero.data.bean.NorviTraMemberBean

class LiveRoomBarrageViewJoinResult : Function3<Boolean, NorviTraMemberBean?, String?, kotlin.Unit> {


override fun invoke(join: Boolean, inMember: NorviTraMemberBean?, msg: String?) {
    if (join == false) {
        if (msg != null) {
            ToastUtils.showTextToast(msg)
        }
    }
}
}
