package app.msg.gift

import app.gift.GiftEffectBuilder
import app.gift.GiftDownloadTracker
import app.log.Logger
import com.core.common.bean.gift.GiftSend
import com.garsavo.database.AppDatabase
import com.garsavo.database.bean.ConversationBean
import com.garsavo.msg.bean.MsgBeanImpl
import storage.ConfigStore

/**
 *  Handles showing gift effects during a chat conversation.
 *
 *  This class is responsible for the following actions:
 *  - Check if the gift effect was already displayed before
 *  - When first entering the conversation, pick only the first displayable message to show the effect.
 *  - While the page is already open, display effects for every message passed in.
 *  - Show the corresponding animation
 *  - Pass GiftSend to the dialog for playback
 *  - Mark history gift messages as "already displayed" after showing effects.
 *  - For gifts priced below 10, display only when the gift resource check passes.
 *
 *  @param conversation  Conversation object used to determine the target gift panel and history
 *  @param giftPanel     Gift control panel (opens the gift panel and provides the effect dialog)
 *  @param tagProvider   Tag provider
 */
class GiftEffectHandler (
    var conversation: ConversationBean?,
    private val giftPanel: GiftPanelHost?,
    private val tagProvider: TagProvider?
) : GiftEffectListener {
    /**
     * Cleared after the first non-empty call, so only that call uses first-entry handling.
     */
    private var firstShow = true
    private val tag = "VideoGiftView"

    /**
     * Displays the gift effect based on the list of received messages.
     *
     * Flow:
     *  1. First entry into the conversation: only display the first displayable message
     *  2. Later calls: display every message in the list
     */
    override fun showEffects(messages: ArrayList<MsgBeanImpl>?) {
        Logger.warn(tag, "showEffect:: ")
        // An empty list returns without clearing firstShow; a null list does not return here.
        if (conversation == null || (messages != null && messages.isEmpty())) return

        // A null list on the first call still marks history and clears firstShow while showing
        // nothing.
        if (firstShow) {
            // When entering the conversation for the first time, only display the first displayable message.
            showGift(pickFirstMessage(messages), true)
            // Runs asynchronously, so it can mark messages after the synchronous showGift call.
            markHistoryPlayed(conversation?.conversation_id)
            firstShow = false
        } else {
            for (message in messages ?: emptyList()) {
                showGift(message, false)
            }
        }
    }


    /**
     * Display the gift effect
     *
     * 1. Take the consume record from a ConsumeRecordDef message
     * 2. Use GiftEffectBuilder to restore GiftSend
     * 3. Pass it to the gift dialog for playback
     *
     * @param message Message that may carry a gift
     */
    fun showGift(message: MsgBeanImpl?, addToPackage: Boolean) {
        if (conversation == null || message == null)
            return
        val hs = ConfigStore.getPreference()
        // Per-message preference key, e.g. msgId 42 gives "msg_42_gift_showed".
        val history = "msg_" + message.getMsgId() + "_gift_showed"

        if (!hs.getBoolean(history, false)
            && "ConsumeRecordDef" == message.msgType && message.consumeRecord != null
        ) {
            val giftSend = GiftEffectBuilder.applyGiftEffect(message.consumeRecord)
            // Marked as shown before the price check, so a skipped cheap gift is never retried.
            ConfigStore.getPreference().put("msg_" + message.getMsgId() + "_gift_showed", true)

            // A missing price counts as 0 and goes to the resource check.
            var value = 0
            if( giftSend?.gift?.price != null ){
                value = giftSend.gift?.price?:0
            }
            // Price 10 or more always plays; price 0 to 9 plays only while isGiftShowable passes.
            if( value >= 10 || isGiftShowable(giftSend,10)){
                giftSend?.let { giftPanel?.giftDialog?.show(it) }
            }
        }
    }

    /**
     * When entering the conversation for the first time, select the message to be displayed from the historical message list.
     *
     * - Returns the first message that is neither a hint nor an additional-info control command.
     * - If there is no message available for display, return null.
     */
    fun pickFirstMessage(messages: List<MsgBeanImpl>?): MsgBeanImpl? {
        if (messages.isNullOrEmpty()) return null
        for (message in messages) {
            // Hint and additional-info command messages are skipped when picking the first entry
            // message.
            if ("HintDef" == message.msgType || "ControlCommandUpdateAdditionalDef" == message.msgType) {
                continue
            } else {
                return message;
            }
        }
        return null
    }

    fun markHistoryPlayed(conId: String?) {
        Logger.warn(tag, "setAllHistoryGiftMsgPlayed:: conId=$conId")
        // Marks every unshown ConsumeRecordDef message in the conversation so reopening does not
        // replay them.
        AppDatabase.execute { db ->
            val msgs = db.msgDao().findByConversationId( conId)
            if (msgs.isEmpty()) {
                return@execute
            }
            for (msg in msgs) {
                if (!ConfigStore.getPreference().getBoolean("msg_" + msg.msg_id + "_gift_showed", false)) {
                    if ("ConsumeRecordDef" == msg.sub_type) {
                        // Mark historical message as shown, so it won't be displayed again
                        ConfigStore.getPreference().put("msg_" + msg.msg_id + "_gift_showed", true)
                    }
                }
            }
        }
    }

    /**
     * True only for a price in 0 until maxPrice, e.g. 0 to 9 for 10, and when the tracker reports
     * the gift id downloading.
     */
    fun isGiftShowable(giftSend: GiftSend?, maxPrice: Int): Boolean {
        val value: Int? = giftSend?.gift?.price
        // Range needed: (price < maxPrice) AND isFenraRiaDownloading(giftId) === true
        val range = 0 until maxPrice

        return value != null && value in range &&
                GiftDownloadTracker.getStore().isFenraRiaDownloading(giftSend?.gift?.id.toString())
    }
}
