package app.msg.gift

import android.util.Log
import androidx.fragment.app.FragmentManager
import router.Router
import com.core.common.bean.member.Member
import com.garsavo.database.bean.ConversationBean
import app.chat.type.AppChannel
import app.chat.type.GiftSource
import app.chat.type.PageType
import app.chat.type.TabStyle
import com.business.gift.api.ui.GiftEffectView
import gift.feature.GiftServiceFactory
import gift.panel.ConfigurablePanel
import text.isNullLiteral
import res.AnimIds
import res.ViewIds

/**
 *  Responsible for initializing and managing gift panels and effect components.
 *  Encapsulates gift dialog/gift panel instantiation and resolution, providing upper-layer APIs
 *  for opening the panel.
 */
class GiftPanelController(
    var conversation: ConversationBean?,
    val fragmentManager: FragmentManager
) : GiftPanelHost {
    override var giftDialog: GiftEffectView? = null
    /**
     * Resolved lazily and cached; stays null, and is tried again on each read, while the factory
     * returns null.
     */
    override var giftService: ConfigurablePanel? = null
        get() {
            if (field == null) {
                field = GiftServiceFactory.getService(ConfigurablePanel::class.java)
            }
            return field
        }
    private val tag = GiftPanelController::class.java.simpleName
    private val effectPanelTag = "conversation_gift_effect_panel"
    private val roomPanelTag = "conversation_gift_room_panel"
    /**
     * The effect fragment is attached at construction so giftDialog is ready before any effect
     * plays.
     */
    init {
        ensureGiftDialog()
    }

    /**
     * Open the conversation gift panel:
     * - Set the source to CONVERSATION
     * - Configure the first display mode to Classic
     * - Create the panel fragment and add or show it
     */
    override fun openGiftPanel() {
        // If the target user ID is missing, abort.
        if (isNullLiteral(conversation?.target_uid))
            return
        applyConfig(TabStyle.CLASSIC.value)
        val panel = giftService
        if (panel != null) {
            val giftPanel = panel.getFragment(
                Member().apply {
                    id = conversation?.target_uid
                },
                conversation?.conversation_id,
                GiftSource.CONVERSATION, AppChannel.IWEE, "chat"
            )
            if (giftPanel == null) return
            // A new fragment is added under roomPanelTag; otherwise the existing panel is shown.
            if (!giftPanel.isAdded && fragmentManager.findFragmentByTag(roomPanelTag) == null) {
                try {
                    fragmentManager.beginTransaction().setCustomAnimations(AnimIds.panelEnter, AnimIds.panelExit)
                        .add(ViewIds.giftPanelContainer, giftPanel, roomPanelTag)
                        .commit()
                }
                catch (e: Exception){
                    Log.w(tag, "Gift panel could not be added", e)
                    return
                }
            } else {
                fragmentManager.beginTransaction().setCustomAnimations(AnimIds.panelEnter, AnimIds.panelExit).show(giftPanel).commit()
            }
            // Runs each time the panel is added or shown.
            Router.navigate(
                "/pay/sensors_scene/chat_gift_box"
            ) {
                withParam(
                    "targetId",
                    conversation?.target_uid
                )
            }
        }
    }

    /**
     * Initialize the effects dialog and add it to its container if it is not present yet.
     */
    private fun ensureGiftDialog() {
        // Reuses a fragment already registered under the tag, e.g. after recreation, to avoid
        // adding a second one.
        val exist = fragmentManager.findFragmentByTag(effectPanelTag)
        if (exist == null) {
            giftDialog = GiftServiceFactory.createEffectFragment()
            val fragment = giftDialog?.fragment
            if (fragment != null) {
                fragmentManager
                    .beginTransaction()
                    .add(ViewIds.effectPanelContainer, fragment, effectPanelTag)
                    .commit()
            }
        } else {
            // Assumes the fragment under this tag implements GiftEffectView; otherwise the cast
            // throws.
            giftDialog = exist as GiftEffectView
        }
    }

    /**
     * Configure the gift panel with the given first mode (Classic when null).
     */
    private fun applyConfig(value: String?) {
        giftService?.setConfig {
            // A null argument falls back to CLASSIC.
            firstMode = value ?: TabStyle.CLASSIC.value
            panelType = PageType.CONVERSATION
            roomMode = 0
            recomId = ""
        }
    }
}
