package com.core.common.event

/**
 * Posted by the web bridge call of the same id.
 */
class Event960711a0d164a626 : BaseEvent()
