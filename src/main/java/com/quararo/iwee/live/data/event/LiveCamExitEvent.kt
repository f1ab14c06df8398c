/*
 * Declares LiveCamExitEvent, a subclass of BaseEvent that carries no data.
 */
package com.quararo.iwee.live.data.event

import com.core.common.event.BaseEvent

class LiveCamExitEvent : BaseEvent()
