package com.core.common.event.member

import com.core.common.event.BaseEvent

/**
 * The no-coin dialog closed.
 */
class NoCoinDialogCloseEvent : BaseEvent()
