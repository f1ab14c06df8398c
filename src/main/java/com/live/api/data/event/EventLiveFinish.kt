/*
 * Marker event with no fields, kept by @Keep against code shrinking.
 */
package com.live.api.data.event

import androidx.annotation.Keep
import com.core.common.event.BaseEvent

@Keep
class EventLiveFinish : BaseEvent()
