/*
 * Handles status codes for a gift in sendGiftV3Deque. A click reports the sender to the top-view
 * listener, and END clears the bottom trace, drops the queue head and re-posts
 * FLOAT_ENTER_SEND_GIFT_V2.
 */
package com.zaldanor.evbero.view.floatview

import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean

class SendGiftV3Handler(
    private val view: MeldeBexParentView,
    private val bean: NorviTraChatMsgBean,
) : Function1<Int, Unit> {
    override fun invoke(status: Int) {
        when (status) {
            MeldeBexParentView.CLICK -> view.onTopViewLiveListener?.onSendMemberClick(bean.sendMember)
            MeldeBexParentView.END -> {
                // The bottom trace is reset before the next gift message is posted.
                view.continuousTraceBottom = null
                view.sendGiftV3Deque.poll()
                view.handlerMsg(MeldeBexParentView.FLOAT_ENTER_SEND_GIFT_V2, 100)
            }
        }
    }
}
