package com.core.common.event.live

import com.core.common.event.BaseEvent

/**
 * Asks the room to play an audio file.
 */
class EventPlayAudio(val fileName: String?) : BaseEvent()
