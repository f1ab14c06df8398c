/*
 * Contract for showing the gift panel and exposing its effect view and panel manager.
 */
package app.gift

import com.business.gift.api.ui.GiftEffectView
import gift.panel.ConfigurablePanel

interface GiftPanelHost {
    fun showGiftPanel(mode: Int)
    fun getPanelView(): GiftEffectView?
    fun getGiftManager(): ConfigurablePanel?
}
