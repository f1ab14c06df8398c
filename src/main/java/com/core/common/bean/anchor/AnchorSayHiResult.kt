package com.core.common.bean.anchor

import com.core.common.bean.BaseBean

/**
 * 类名：自动打招呼相关信息
 */
data class AnchorSayHiResult(
    var code: Int? = null,
    var auto: Boolean = false, // 自动打招呼
    var success: Boolean = false,
    var isShowTips: Boolean = false,
) : BaseBean()
