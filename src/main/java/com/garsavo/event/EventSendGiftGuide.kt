package com.garsavo.event

import com.core.common.event.BaseEvent
import com.core.common.bean.gift.Gift

/**
 * The server suggests a gift to send; [Content.getSource] says which screen shows the guide ("chat": the chat screen).
 */
class EventSendGiftGuide(private val msgContent: Content) : BaseEvent() {
    fun getMsgContent(): Content = msgContent

    class Content(private val gift: Gift?, private val source: String?) {
        fun getGift(): Gift? = gift
        fun getSource(): String? = source
    }
}
