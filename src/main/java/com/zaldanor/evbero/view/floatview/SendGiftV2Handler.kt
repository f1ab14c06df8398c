/*
 * Handles status codes for a gift in sendGiftV2Deque. A click reports the sender to the top-view
 * listener, and END clears the top trace, drops the queue head and re-posts FLOAT_ENTER_SEND_GIFT.
 */
package com.zaldanor.evbero.view.floatview

import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean

class SendGiftV2Handler(
    private val view: MeldeBexParentView,
    private val bean: NorviTraChatMsgBean,
) : Function1<Int, Unit> {
    override fun invoke(status: Int) {
        when (status) {
            MeldeBexParentView.CLICK -> view.onTopViewLiveListener?.onSendMemberClick(bean.sendMember)
            MeldeBexParentView.END -> {
                // The top trace is reset before the next gift message is posted.
                view.continuousTraceTop = null
                view.sendGiftV2Deque.poll()
                view.handlerMsg(MeldeBexParentView.FLOAT_ENTER_SEND_GIFT, 100)
            }
        }
    }
}
