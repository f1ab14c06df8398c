/*
 * Marker event with no fields; unlike its neighbours it carries no @Keep.
 */
package com.live.api.data.event

import com.core.common.event.BaseEvent

class EventQuitLiveRoom:BaseEvent() {

}
