package app.msg.gift

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.garsavo.database.bean.ConversationBean
import com.garsavo.msg.bean.MsgBeanImpl

/**
 *  Facade that wires gift panel and effect playback for the conversation screen.
 */
class GiftEffectManager(
    val context: Context?,
    val conversation: ConversationBean?,
    val fragmentManager: FragmentManager
) {
    /**
     * This tag and firstShowKey are not read in this class.
     */
    private val tag = GiftEffectManager::class.java.simpleName
    private val tagProvider: TagProvider = SimpleTagProvider()
    private val effectListener: GiftEffectListener?
    private val firstShowKey = "QUICKGIFT_FIST_SHOW"
    val giftPanel: GiftPanelHost?

    init {
        // The controller is built first because the handler takes it to reach the effect dialog.
        giftPanel = GiftPanelController(conversation, fragmentManager)
        effectListener = GiftEffectHandler(conversation, giftPanel, tagProvider)
    }

    /**
     * Trigger gift animations for the newly received or history gift messages.
     */
    fun playEffects(messages: ArrayList<MsgBeanImpl>?) {
        // Does nothing when no handler is set; null or empty lists are handled by the handler.
        effectListener?.showEffects(messages)
    }

    /**
     * Open the conversation-level gift panel.
     */
    fun openGiftPanel() {
        giftPanel?.openGiftPanel()
    }

}
