package com.core.common.bean.member.response

import com.core.common.bean.BaseBean

/**
 * Every field is nullable with a null default, so a response missing any key still parses; callers
 * must treat null as "not reported".
 */
data class GiftSendResponse(
    val is_continuous: Boolean? = null,  //是否连击 false不是 true是
    val continuous_info: ContinuousInfo? = null,
    val progress_bar_info: GiftProgressBarResponse.ProgressBarInfo? = null
) : BaseBean() {
    data class ContinuousInfo(
        val vision_level: Int? = null, //连击强度
        val need_vibrate: Boolean? = null //是否需要震动 true 需要 false 不需要
    ) : BaseBean()
}
