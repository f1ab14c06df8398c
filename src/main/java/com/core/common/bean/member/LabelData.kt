package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * 标签
 */
data class LabelData(var label: String, var checked: Boolean = false) : BaseBean()
