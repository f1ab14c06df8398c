package com.core.common.event

/**
 * The base of every event posted through EventBusHelper; an event carries its data in its own fields.
 */
open class BaseEvent
