package com.core.common.event

/**
 * The web view dialog was closed.
 */
class EventWebViewDialogClose : BaseEvent()
