package com.core.common.event

/**
 * Asks the web page to reload its data.
 */
class EventH5RefreshData : BaseEvent()
