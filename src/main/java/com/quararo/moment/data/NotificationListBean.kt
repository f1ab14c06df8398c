/*
 * Wraps a nullable list of NotificationListItem with last_id, and is_over defaulting to false.
 */
package com.quararo.moment.data

import com.core.common.bean.BaseBean

import java.util.ArrayList

data class NotificationListBean(
    val is_over: Boolean? = false,
    val items: ArrayList<NotificationListItem>? = null,
    val last_id: String? = null,
) : BaseBean()
