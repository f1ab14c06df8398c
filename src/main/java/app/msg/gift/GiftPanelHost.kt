/*
 * Describes an opener for the gift panel, plus the panel service and effect view.
 */
package app.msg.gift

import com.business.gift.api.ui.GiftEffectView
import gift.panel.ConfigurablePanel

interface GiftPanelHost {
    fun openGiftPanel()
    val giftService: ConfigurablePanel?
    val giftDialog: GiftEffectView?
}
