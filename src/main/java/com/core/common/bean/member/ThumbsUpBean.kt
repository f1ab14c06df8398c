package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * Likes of a member: how many there are and whether the current member has liked (status).
 */
data class ThumbsUpBean(
    var count: Int? = null,
    var status: Int? = null
) : BaseBean()
