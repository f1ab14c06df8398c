/*
 * Declares an event type with a required code and a type defaulting to "2".
 */
package com.core.common.event.member

import com.core.common.event.BaseEvent

class SpecialCodeEvent (var code: String, var type: String = "2") : BaseEvent()
