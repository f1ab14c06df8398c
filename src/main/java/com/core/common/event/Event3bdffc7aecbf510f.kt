package com.core.common.event

/**
 * Posted by the web bridge call of the same id.
 */
class Event3bdffc7aecbf510f : BaseEvent()
