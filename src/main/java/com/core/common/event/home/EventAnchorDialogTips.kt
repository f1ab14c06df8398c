package com.core.common.event.home

import com.core.common.event.BaseEvent

/**
 * The anchor tips dialog should show.
 */
class EventAnchorDialogTips : BaseEvent()
