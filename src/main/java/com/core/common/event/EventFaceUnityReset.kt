package com.core.common.event

/**
 * The beauty engine should be reset.
 */
class EventFaceUnityReset : BaseEvent()
