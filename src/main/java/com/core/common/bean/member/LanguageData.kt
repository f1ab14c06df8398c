package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * 语言信息
 */
data class LanguageData(
        val language: String,
        var checked: Boolean = false
) : BaseBean()
