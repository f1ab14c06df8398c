/*
 * Handles status codes for an entry in the enter queue. A click reports the bean's sender to the
 * top-view listener, and END polls enterViewDeque and re-posts FLOAT_ENTER_MSG after 100 ms.
 */
package com.zaldanor.evbero.view.floatview

import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean

class EnterViewHandler(
    private val view: MeldeBexParentView,
    private val bean: NorviTraChatMsgBean,
) : Function1<Int, Unit> {
    override fun invoke(status: Int) {
        when (status) {
            // When no listener is set, the click is dropped.
            MeldeBexParentView.CLICK -> view.onTopViewLiveListener?.onSendMemberClick(bean.sendMember)
            MeldeBexParentView.END -> {
                view.enterViewDeque.poll()
                view.handlerMsg(MeldeBexParentView.FLOAT_ENTER_MSG, 100)
            }
        }
    }
}
