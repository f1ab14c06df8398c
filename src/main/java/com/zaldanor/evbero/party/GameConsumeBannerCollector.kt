/*
 * Collects chat message beans and writes each bean's show_num into the top view's week banner. It
 * uses the game-consume field when small_mete_type is "game_consume" and the gift-consume field
 * otherwise.
 */
package com.zaldanor.evbero.party

import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import kotlinx.coroutines.flow.FlowCollector

internal class GameConsumeBannerCollector(
    private val fragment: NorviTraFragment
) : FlowCollector<NorviTraChatMsgBean?> {
    override suspend fun emit(value: NorviTraChatMsgBean?) {
        updateWeekBanner(value)
    }

    private fun updateWeekBanner(bean: NorviTraChatMsgBean?) {
        if (bean == null) return
        if (bean.small_mete_type == "game_consume") {
            // If the binding or top view is null, the safe calls make this update do nothing.
            fragment.mBinding?.topView?.setWeekBanner(week_game_consume = bean.show_num)
        } else {
            fragment.mBinding?.topView?.setWeekBanner(week_gift_consume = bean.show_num)
        }
    }
}
