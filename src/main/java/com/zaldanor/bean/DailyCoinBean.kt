/*
 * Data holder for a coin count, a list of asset entries and a SKU type; every field is nullable
 * and defaults to null.
 */
package com.zaldanor.bean

import com.core.common.bean.BaseBean
import com.core.common.bean.member.response.PribeRixBean
import java.util.ArrayList

data class DailyCoinBean(
    val coin_count: Int? = null,
    val asset_list: ArrayList<PribeRixBean?>? = null,
    val sku_type: Int? = null
) : BaseBean()
