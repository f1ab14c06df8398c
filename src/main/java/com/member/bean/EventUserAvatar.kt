/*
 * An empty BaseEvent subtype that carries no fields of its own.
 */
package com.member.bean

import com.core.common.event.BaseEvent

class EventUserAvatar : BaseEvent() {
}
