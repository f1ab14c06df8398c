/*
 * Passes the gift's continuous_num to updateAnimDuration on the bottom gift view.
 */
package com.zaldanor.evbero.view.floatview

import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean

class GiftBottomDurationUpdater(
    private val bean: NorviTraChatMsgBean,
    private val view: MeldeBexParentView,
) : Function0<Unit> {
    override fun invoke() {
        bean.gift?.continuous_num?.let {
            // A count of zero or less, or any null along the chain, leaves the duration unchanged.
            if (it > 0) {
                view.giftBottom?.updateAnimDuration(it)
            }
        }
    }
}
