/*
 * Turns stored chat messages into display beans for a conversation view, and later updates those
 * beans when a message's content changes. toMessageUIBean fills in sender identity, avatar and
 * time, asks getItemType for a numeric view type based on sub_type and whether the current member
 * sent the message, and then has parseContent decode the JSON content into the one typed field
 * that matches sub_type. Text-like kinds also get bubble background and colours from
 * setBubbleStyle. updateContent and getAdditionalJson both branch on rawMsg.sub_type, so they rely
 * on rawMsg having been set, which toMessageUIBean does.
 */
package chat.ui

import android.graphics.Color
import app.file.FenraRiaUtil
import log.queue.LogManager
import app.media.ViewUtils
import app.session.UserManager
import app.util.JsonUtils
import com.core.common.bean.BaseBean
import com.core.common.bean.gift.GiftSend
import com.core.common.utils.AppContextHolder
import com.quabevex.conversation.bean.AudioBean
import com.quabevex.conversation.bean.BothSideTextBean
import com.quabevex.conversation.bean.CustomActionBean
import com.garsavo.bean.HintAppointmentBean
import com.quabevex.conversation.bean.HintBean
import com.quabevex.conversation.bean.HintVideoBean
import com.quabevex.conversation.bean.ImageBean
import com.quabevex.conversation.bean.MessageUIBean
import com.quabevex.conversation.bean.QAButtonDefBean
import com.quabevex.conversation.bean.QAOptionDefBean
import com.quabevex.conversation.bean.TeamBean
import com.garsavo.bean.TextBean
import com.garsavo.bean.VideoBean
import com.garsavo.database.bean.ConversationBean
import com.garsavo.database.bean.MsgBean
import com.garsavo.msg.bean.BubbleBean
import com.garsavo.msg.bean.ControlAdditionalMsg
import java.io.File
import java.util.Date
import kotlin.math.abs

/**
 * Holds no state of its own apart from the log tag, so its methods can be called from anywhere
 * without setup.
 */
object MessageUIBeanUtils {
    private val TAG = MessageUIBeanUtils::class.java.simpleName

    /**
     * The sender decides whose identity is shown: a self-sent message uses the current member's id
     * and avatar, while any other message uses send_uid and the conversation's target avatar,
     * which is empty when conversationBean is null.
     */
    fun toMessageUIBean(bean: MsgBean, conversationBean: ConversationBean? = null): MessageUIBean {
        val currentMember = UserManager.getInstance().member
        val msgUserId = bean.send_uid
        val messageUIBean = MessageUIBean()
        // Plain equality is used here, so if both send_uid and the member id are null the message
        // counts as self-sent.
        if (isSameUser(msgUserId, currentMember.id)) {
            messageUIBean.userId = currentMember.id ?: ""
            messageUIBean.headUrl = currentMember.avatar ?: ""
        } else {
            messageUIBean.userId = msgUserId ?: ""
            messageUIBean.headUrl = conversationBean?.target_avatar_url ?: ""
        }

        // sex always comes from the conversation target, even for self-sent messages, and is -1
        // when no conversation is passed.
        messageUIBean.sex = conversationBean?.target_sex ?: -1
        messageUIBean.rawMsg = bean
        messageUIBean.msgId = bean.msg_id

        // The item type is set before the content is parsed, so a message whose JSON fails to
        // decode still gets a view type.
        messageUIBean.itemType = getItemType(bean)


        // 时间
        messageUIBean.dateTime = Date(bean.created_at).time

        // parseContent catches its own exceptions, so a malformed payload leaves the matching
        // content field null instead of failing the conversion.
        parseContent(messageUIBean, bean)

        return messageUIBean
    }

    // Where a message type has both variants, the self-sent item type is one above the received one
    fun getItemType(message: MsgBean): Int {
        val msgUserId = message.send_uid
        LogManager.getLogger().logInfo(TAG, "getItemType :: msg userId = " + msgUserId + ", currentMember id = " + UserManager.getInstance().member.id + ", metaType = " + message.sub_type)
        // For example, a TextDef from another user maps to 5 and one from the current member maps
        // to 6. Team, hint, QA, custom-action and appointment kinds ignore the sender. Any
        // unlisted or null sub_type falls to 2 or 3.
        val isMsgSendFromSelf = isSameUser(msgUserId, UserManager.getInstance().member.id)

        return when (message.sub_type) {
            "IweeTeamDef" -> {
                1
            }
            "HintDef", "HintDoubleDef" -> 4
            "TextDef" -> if (!isMsgSendFromSelf) {
                5
            } else 6
            "ImageDef", "ImageNeedAuditDef" -> if (!isMsgSendFromSelf) {
                7
            } else 8
            "ConsumeRecordDef" -> {
                if (!isMsgSendFromSelf) 9 else 10
            }
            "BothSideTextDef" -> if (!isMsgSendFromSelf) {
                11
            } else 12
            "AudioDef" -> if (!isMsgSendFromSelf) {
                14
            } else 15
            "ImageEmojiDef" -> if (!isMsgSendFromSelf) {
                20
            } else 21
            "QAOptionDef" -> 19
            "QAButtonDef" -> 22
            "HintVideo" -> if (!isMsgSendFromSelf) {
                17
            } else 18
            "CustomActionTextDef" -> 16
            "VideoDef" -> if (!isMsgSendFromSelf) {
                23
            } else 24
            "HintAppointmentCallback" -> {
                29
            }
            else -> if (!isMsgSendFromSelf) {
                2
            } else 3
        }
    }

    /**
     * Two null ids compare equal here.
     */
    private fun isSameUser(msgUserId: String?, compareUserId: String?): Boolean {
        return msgUserId == compareUserId
    }

    /**
     * Each branch decodes content, using an empty string when it is null, into the bean type for
     * that sub_type. ImageEmojiDef reuses ImageBean and the image field. An unknown sub_type
     * leaves every content field untouched.
     */
    private fun parseContent(messageUIBean: MessageUIBean, msgBean: MsgBean) {
        try {
            when (msgBean.sub_type) {
                "TextDef" -> {
                    val text: TextBean? = JsonUtils.fromJson(msgBean.content ?: "", TextBean::class.java)
                    messageUIBean.text = text
                    // Only TextDef and BothSideTextDef apply bubble styling. A null decode result
                    // still reaches setBubbleStyle and gets the default colours.
                    setBubbleStyle(messageUIBean, text?.chat_bubble)
                }
                "IweeTeamDef" -> {
                    val teamBean: TeamBean? = JsonUtils.fromJson(msgBean.content ?: "", TeamBean::class.java)
                    messageUIBean.teamBean = teamBean
                }
                "ImageDef", "ImageNeedAuditDef" -> {
                    val image: ImageBean? = JsonUtils.fromJson(msgBean.content ?: "", ImageBean::class.java)
                    messageUIBean.image = image
                }
                "ConsumeRecordDef" -> {
                    val giftBean: GiftSend? = JsonUtils.fromJson(msgBean.content ?: "", GiftSend::class.java)
                    messageUIBean.gift = giftBean
                }
                "BothSideTextDef" -> {
                    val bothSide: BothSideTextBean? = JsonUtils.fromJson(msgBean.content ?: "", BothSideTextBean::class.java)
                    messageUIBean.bothSideText = bothSide
                    setBubbleStyle(messageUIBean, bothSide?.chat_bubble)
                }
                "AudioDef" -> {
                    val audioBean: AudioBean? = JsonUtils.fromJson(msgBean.content ?: "", AudioBean::class.java)
                    messageUIBean.audio = audioBean
                }
                "ImageEmojiDef" -> {
                    val imageBean: ImageBean? = JsonUtils.fromJson(msgBean.content ?: "", ImageBean::class.java)
                    messageUIBean.image = imageBean
                }
                "HintDef", "HintDoubleDef" -> {
                    val hintBean: HintBean? = JsonUtils.fromJson(msgBean.content ?: "", HintBean::class.java)
                    messageUIBean.hint = hintBean
                }
                "QAOptionDef" -> {
                    val qaOptionDefBean: QAOptionDefBean? = JsonUtils.fromJson(msgBean.content ?: "", QAOptionDefBean::class.java)
                    messageUIBean.qaOptionDef = qaOptionDefBean
                }
                "QAButtonDef" -> {
                    val btnBean: QAButtonDefBean? = JsonUtils.fromJson(msgBean.content ?: "", QAButtonDefBean::class.java)
                    messageUIBean.qaButtonDef = btnBean
                }
                "HintVideo" -> {
                    val hintVideoBean: HintVideoBean? = JsonUtils.fromJson(msgBean.content ?: "", HintVideoBean::class.java)
                    messageUIBean.hintVideo = hintVideoBean
                }
                "CustomActionTextDef" -> {
                    val customAction: CustomActionBean? = JsonUtils.fromJson(msgBean.content ?: "", CustomActionBean::class.java)
                    messageUIBean.customAction = customAction
                }
                "VideoDef" -> {
                    val videoBean: VideoBean? = JsonUtils.fromJson(msgBean.content ?: "", VideoBean::class.java)
                    messageUIBean.videoBean = videoBean
                }
                "HintAppointmentCallback" -> {
                    val hintAppointmentCallbackBean: HintAppointmentBean? = JsonUtils.fromJson(msgBean.content ?: "", HintAppointmentBean::class.java)
                    messageUIBean.hintAppointmentBean = hintAppointmentCallbackBean
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            // Only the raw content is logged. The exception itself is dropped, and the fields set
            // before the failure stay as they are.
            LogManager.getLogger().logError(TAG, "MessageUIBeanUtils jsonContent failure : message ui bean = " + msgBean.content)
        }

    }

    /**
     * The bubble background is loaded as a nine-patch only when resolveExistingFile finds a file
     * under svga_res for the bubble id. Otherwise bubbleBg is null.
     */
    private fun setBubbleStyle(messageUIBean: MessageUIBean, bubbleBean: BubbleBean?) {
        val svgaId = "svga_res/" + bubbleBean?.bubble_id
        val bubblePath = FenraRiaUtil.resolveExistingFile(AppContextHolder.get(), svgaId)

        messageUIBean.bubbleBg = if (bubblePath != null) ViewUtils.loadNinePatch(File(bubblePath)) else null
        // isHexColor is checked first so Color.parseColor only sees accepted values. When the
        // bubble or its colour is missing, fixed default colours are used instead.
        messageUIBean.bubbleTextColor = if (ViewUtils.isHexColor(bubbleBean?.font_color)) Color.parseColor(bubbleBean?.font_color) else Color.parseColor("#3B374E")
        messageUIBean.bubbleSubTextColor = if (ViewUtils.isHexColor(bubbleBean?.sub_font_color)) Color.parseColor(bubbleBean?.sub_font_color) else Color.parseColor("#A19F9F")
    }

    /**
     * Mutates originBean in place and returns the same instance. Without rawMsg it is returned
     * unchanged. Only text, both-side text, image, hint-video and video kinds are updated. Unlike
     * parseContent there is no try/catch here, and the bubble style is not recomputed.
     */
    fun updateContent(originBean: MessageUIBean, updateContent: String): MessageUIBean {
        val rawMsg = originBean.rawMsg ?: return originBean
        when (rawMsg.sub_type) {
            "TextDef" -> {
                originBean.text = JsonUtils.fromJson(updateContent, TextBean::class.java)
            }
            "BothSideTextDef" -> {
                originBean.bothSideText = JsonUtils.fromJson(updateContent, BothSideTextBean::class.java)
            }
            "ImageNeedAuditDef", "ImageEmojiDef", "ImageDef" -> {
                originBean.image = JsonUtils.fromJson(updateContent, ImageBean::class.java)
            }
            "HintVideo" -> {
                originBean.hintVideo = JsonUtils.fromJson(updateContent, HintVideoBean::class.java)
            }
            "VideoDef" -> {
                originBean.videoBean = JsonUtils.fromJson(updateContent, VideoBean::class.java)
            }
            else -> {
            }
        }
        return originBean
    }

    /**
     * Returns true only when the gap is strictly greater than 300,000 ms, in either direction. For
     * example, now 1,000,000 and last 600,000 gives 400,000, so the result is true. A gap of
     * exactly 300,000 gives false.
     */
    fun isOverFiveMinutes(nowUtcMilli: Long, lastMessageUtcMilli: Long): Boolean {
        return abs(nowUtcMilli - lastMessageUtcMilli) > 5 * 60 * 1000
    }

    /**
     * Writes msg.additional onto the message's existing content bean, which changes the field in
     * messageUIBean, and then serialises that whole content bean rather than just the additional
     * part. A null msg clears additional. An unsupported sub_type or missing content passes null
     * to JsonUtils.toJson.
     */
    fun getAdditionalJson(messageUIBean: MessageUIBean, msg: ControlAdditionalMsg?): String? {
        val additionalBean: BaseBean? = when (messageUIBean.rawMsg?.sub_type) {
            "TextDef" -> {
                messageUIBean.text?.also { it.additional = msg?.additional }
            }
            "BothSideTextDef" ->
                messageUIBean.bothSideText?.also { it.additional = msg?.additional }
            "ImageNeedAuditDef", "ImageEmojiDef", "ImageDef" -> {
                messageUIBean.image?.also { it.additional = msg?.additional }
            }
            "HintVideo" -> {
                messageUIBean.hintVideo?.also { it.additional = msg?.additional }
            }
            "VideoDef" ->
                messageUIBean.videoBean?.also { it.additional = msg?.additional }
            else -> null
        }
        return JsonUtils.toJson(additionalBean)
    }
}
