/*
 * Immutable request of a scene, an event type and an optional target id list.
 */
package com.core.common.bean.live

import com.core.common.bean.BaseBean

data class EventReportRequest(
    val scene:String,
    val event_type:Int,
    val target_ids:List<String>?,
): BaseBean()
