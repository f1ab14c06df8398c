package com.core.common.event

/**
 * The dialog named by type was closed.
 */
class EventCloseDialogSuccess(val type: String) : BaseEvent()
