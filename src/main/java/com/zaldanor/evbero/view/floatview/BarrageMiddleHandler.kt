/*
 * Handles status codes for an item in the middle barrage queue. A click reports the bean's sender
 * to the top-view listener, and END polls barrageMiddleDeque and re-posts FLOAT_BARRAGE_MIDDLE
 * after 100 ms.
 */
package com.zaldanor.evbero.view.floatview

import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean

class BarrageMiddleHandler(
    private val view: MeldeBexParentView,
    private val bean: NorviTraChatMsgBean,
) : Function1<Int, Unit> {
    override fun invoke(status: Int) {
        when (status) {
            // When no listener is set, the click is dropped.
            MeldeBexParentView.CLICK -> view.onTopViewLiveListener?.onSendMemberClick(bean.sendMember)
            MeldeBexParentView.END -> {
                view.barrageMiddleDeque.poll()
                view.handlerMsg(MeldeBexParentView.FLOAT_BARRAGE_MIDDLE, 100)
            }
        }
    }
}
