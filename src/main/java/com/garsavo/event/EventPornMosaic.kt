package com.garsavo.event

import com.core.common.event.BaseEvent

/**
 * The call's video must be covered for msgContent.duration_time ms, showing msgContent.content.
 */
class EventPornMosaic(val msgContent: MosaicContent) : BaseEvent() {
    class MosaicContent(var content: String? = null, var duration_time: Int? = null)
}
