package com.quararo.moment.data

import com.core.common.bean.BaseBean

/**
 * One entry of the notification type picker: its icon, the label shown, the type sent to the
 * notification list ("" for all) and whether it is the chosen one.
 */
class NotificationSelectBean(
    val icon: Int,
    val showType: String,
    val notificationType: String,
    var isSelected: Boolean = false
) : BaseBean()
