/*
 * Handles status codes for an item in the top barrage queue. A click reports the bean's sender to
 * the top-view listener, and END polls barrageTopDeque and re-posts FLOAT_BARRAGE_TOP after 100
 * ms.
 */
package com.zaldanor.evbero.view.floatview

import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean

class BarrageTopHandler(
    private val view: MeldeBexParentView,
    private val bean: NorviTraChatMsgBean,
) : Function1<Int, Unit> {
    override fun invoke(status: Int) {
        when (status) {
            // When no listener is set, the click is dropped.
            MeldeBexParentView.CLICK -> view.onTopViewLiveListener?.onSendMemberClick(bean.sendMember)
            MeldeBexParentView.END -> {
                view.barrageTopDeque.poll()
                view.handlerMsg(MeldeBexParentView.FLOAT_BARRAGE_TOP, 100)
            }
        }
    }
}
