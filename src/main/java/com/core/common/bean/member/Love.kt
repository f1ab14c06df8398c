package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * 我的爱意
 */
data class Love(
        var pledge: String? = null
) : BaseBean()
