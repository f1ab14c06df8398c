package com.core.common.event

/**
 * Asks the party room to close; type is the leave reason.
 */
class NorviTraAcceptCloseEvent(val type: Int) : BaseEvent()
