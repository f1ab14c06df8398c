package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * One profile tag, such as a spoken language, shown by its name.
 */
data class Tags(var tag_name: String? = null) : BaseBean()
