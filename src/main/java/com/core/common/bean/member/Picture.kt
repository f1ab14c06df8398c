package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * One album picture: its id, the image path or url, and whether it is the one shown as selected.
 */
data class Picture(
    var id: Int = 0,
    var path: String? = null,
    var isChecked: Boolean = false
) : BaseBean()
