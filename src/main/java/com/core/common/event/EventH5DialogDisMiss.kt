package com.core.common.event

/**
 * The H5 dialog was dismissed.
 */
class EventH5DialogDisMiss : BaseEvent()
