package com.core.common.event

/**
 * Asks the web page to run the named JS method.
 */
class EventCallJs(val methodName: String) : BaseEvent()
