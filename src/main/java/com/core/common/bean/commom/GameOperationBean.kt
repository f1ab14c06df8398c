package com.core.common.bean.commom

import com.core.common.bean.BaseBean

/**
 * Where a game's operation banner leads: the url, how it opens (jump_type) and half or full screen.
 */
data class GameOperationBean(
    val jump_url: String? = null,
    val jump_type: String? = null,
    val half_or_full: String? = null
) : BaseBean()
