/*
 * Gift panel contract. GiftPanelHandler implements it; TalvoRioController and VideoGiftEffect use
 * it to open the panel and reach the effect view.
 */
package talvorio

import com.business.gift.api.ui.GiftEffectView
import com.core.common.bean.member.Member
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import gift.panel.ConfigurablePanel

interface GiftPanelView {
    fun getGiftPanel(): GiftEffectView?
    fun showGiftPanel(bean: NorviTraRoomInfoBean?, member: Member?, roomType: Int, querySendBackpackGift: Boolean)
    fun getGiftService(): ConfigurablePanel?
}
