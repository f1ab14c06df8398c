/*
 * Holds a label, content, icon url, a highlight Int, partner_days and partner_max_days, all null
 * by default.
 */
package com.core.common.bean.member

import com.core.common.bean.BaseBean

data class NewbieInfoBean(
    val label: String? = null,
    var highlight: Int? = null,
    var content: String? = null,
    var icon_url: String? = null,
    var partner_days: Int? = null,
    var partner_max_days: Int? = null,
) : BaseBean()
