package com.core.common.bean.live

import com.core.common.bean.BaseBean

/**
 * Dialog text shown when an anchor hits a live limit: title, body and the two button labels.
 */
data class AnchorLimitTips(
    var title: String? = null,
    var body: String? = null,
    var confirm: String? = null,
    var cancel: String? = null
) : BaseBean()
