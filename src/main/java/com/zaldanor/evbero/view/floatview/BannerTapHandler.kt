/*
 * Reacts to status codes from a banner view. A click passes the bean to bannerClick, and END drops
 * the queue head and requests the next banner 100 ms later.
 */
package com.zaldanor.evbero.view.floatview

import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean

class BannerTapHandler(
    private val view: MeldeBexParentView,
    private val bean: NorviTraChatMsgBean,
) : Function1<Int, Unit> {
    override fun invoke(status: Int) {
        // Any status other than CLICK or END does nothing.
        when (status) {
            MeldeBexParentView.CLICK -> view.bannerClick(bean)
            MeldeBexParentView.END -> {
                view.floatBannerViewDeque.poll()
                view.handlerMsg(MeldeBexParentView.FLOAT_BANNER_MSG, 100)
            }
        }
    }
}
