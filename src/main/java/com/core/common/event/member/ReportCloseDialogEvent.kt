package com.core.common.event.member

import com.core.common.event.BaseEvent

/**
 * Asks the report dialogs to close.
 */
class ReportCloseDialogEvent : BaseEvent()
