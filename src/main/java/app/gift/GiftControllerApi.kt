/*
 * Contract for routing gift messages and opening the gift panel.
 */
package app.gift

import com.quararo.common.data.bean.IMCustomMessage

interface GiftControllerApi {
    fun handleGiftMessage(message: IMCustomMessage?)
    fun showPanel(mode: Int)
    val panel: GiftPanelHost?
}
