package com.quararo.moment.data

import com.core.common.bean.BaseBean

import java.util.ArrayList

/**
 * One page of moments. The feed pages on two cursors (last_premium_id, last_normal_id), the personal list on last_id;
 * is_over marks the last page.
 */
data class MomentListBean(
    val is_over: Boolean? = false,
    val items: ArrayList<MomentListItem>? = null,
    val last_id: String? = null,
    val last_premium_id: String? = null,
    val last_normal_id: String? = null,
) : BaseBean()
