package com.core.common.event

/**
 * Asks the home screen to switch to the named tab.
 */
class EventChangeTab(val tab: String) : BaseEvent()
