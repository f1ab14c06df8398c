/*
 * Carries action type, content and event type strings, all nullable and null by default.
 */
package com.zaldanor.bean

import com.core.common.bean.BaseBean

data class PushEventRequest(
    val action_type: String? = null,
    val content: String? = null,
    val event_type: String? = null
) : BaseBean()
