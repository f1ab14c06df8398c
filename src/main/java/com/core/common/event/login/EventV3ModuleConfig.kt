/*
 * Declares an event type with no fields, so only its class identifies it.
 */
package com.core.common.event.login

import com.core.common.event.BaseEvent

class EventV3ModuleConfig : BaseEvent()
