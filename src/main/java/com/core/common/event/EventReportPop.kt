/*
 * Declares an event type with four optional fields, each defaulting to null.
 */
package com.core.common.event

class EventReportPop(val type: Int? = null, val title: String? = null, val content: String? = null, val btn: String? =null) : BaseEvent()
