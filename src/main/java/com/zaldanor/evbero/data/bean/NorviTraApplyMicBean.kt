/*
 * Wraps a nullable list of mic-seat request items, defaulting to null.
 */
package com.zaldanor.evbero.data.bean

import com.core.common.bean.BaseBean

data class NorviTraApplyMicBean(
    var items: ArrayList<NorviTraApplyMicItemBean>? = null
) : BaseBean()
