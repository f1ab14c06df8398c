package com.core.common.event

/**
 * Posted by the web bridge call of the same id, with its data.
 */
class Event72a02b6354631250(val data: String?) : BaseEvent()
