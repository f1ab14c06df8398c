package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * A ban notice (risk status): texts for the banned dialog and when the ban ends. unbanned_time is
 * in seconds; banned_hour -1 is a permanent ban.
 */
data class BannedMoment(
    var status: Boolean? = null,
    var banned: Boolean? = null,
    var moment_banned: Boolean? = null,
    var title: String? = null,
    var body: String? = null,
    var button_content: String? = null,
    var extra: String? = null,
    var unbanned_time: Long = 0L,
    var banned_hour: Long = 0L,
) : BaseBean()
