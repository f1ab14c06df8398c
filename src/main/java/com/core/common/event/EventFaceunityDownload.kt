package com.core.common.event

/**
 * The beauty resources finished downloading.
 */
class EventFaceunityDownload : BaseEvent()
