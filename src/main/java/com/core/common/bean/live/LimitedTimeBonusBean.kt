/*
 * Holds an optional URL and an optional nested preview, both defaulting to null.
 */
package com.core.common.bean.live

import com.core.common.bean.BaseBean

data class LimitedTimeBonusBean(
    val activity_h5_url: String? = null,
    val bonus_preview: BonusPreviewBean? = null
) : BaseBean() {
    /**
     * Three nullable integer counters, each null when omitted.
     */
    data class BonusPreviewBean(
        val today_total: Int? = null,
        val today_earned: Int? = null,
        val countdown: Int? = null
    ) : BaseBean()
}
