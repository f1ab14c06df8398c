package com.garsavo.event

import com.core.common.event.BaseEvent
import com.quararo.common.data.bean.IMCustomMessage

/**
 * A gift was sent in the call room: who sent it, to whom and which gift.
 */
class SendGiftEvent(val msg: IMCustomMessage.Content?) : BaseEvent()
