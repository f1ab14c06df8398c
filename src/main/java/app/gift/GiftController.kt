/*
 * Routes incoming custom IM messages to a gift-effect listener and opens the gift panel on
 * request. Construction wires one GiftPanelController into a VideoGiftEffect, so effects are drawn
 * on that panel's effect view. For face gifts, the gift id is added to GiftCommonUtil's long-gift
 * list before the effect plays.
 */
package app.gift

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import app.gift.GiftCommonUtil
import app.live.start.LiveConfig
import app.util.KeyboardUtils
import com.core.common.bean.live.VideoRoom
import com.quararo.common.data.bean.IMCustomMessage

class GiftController(
    private val context: Context?,
    room: VideoRoom?,
    fragmentManager: FragmentManager
) : GiftControllerApi {

    override var panel: GiftPanelHost? = GiftPanelController(room, fragmentManager)
    /**
     * Property initializers run in order, so this receives the panel built on the line above; if
     * the two were swapped it would get null.
     */
    private var effectListener: GiftEffectListener? = VideoGiftEffect(room, panel)

    companion object {
        private val TAG = GiftController::class.java.simpleName
    }


    override fun handleGiftMessage(message: IMCustomMessage?) {
        val isFaceGift = message?.msg_content?.gift?.face != null
        if (isFaceGift) {
            val giftId = message?.msg_content?.gift?.id?.toString()
            if (giftId != null) {
                LiveConfig.logger.d(TAG, "show :: giftSend :: is face gift ::  gift_id is $giftId")
                // Check-then-add keeps a repeated face gift from adding its id to the list a
                // second time.
                if (GiftCommonUtil.getLongGiftIds().contains(giftId).not()) {
                    GiftCommonUtil.getLongGiftIds().add(giftId)
                }
            }
        }
        effectListener?.showEffect(message)
    }

    override fun showPanel(mode: Int) {
        panel?.showGiftPanel(mode)
        // The safe cast passes null when the context is not an Activity.
        KeyboardUtils.hideKeyboard(context as? Activity, null)
    }
}
