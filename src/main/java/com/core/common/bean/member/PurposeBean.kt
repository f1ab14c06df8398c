/*
 * Nullable form of the purpose fields: all five are read-only and default to null, so readers must
 * handle a missing value for each.
 */
package com.core.common.bean.member

import com.core.common.bean.BaseBean

data class PurposeBean(
    //目的，原文
    val purpose_origin: String? = null,
    //目的标签图标
    val purpose_icon: String? = null,
    //目的，翻译后
    val purpose_translated: String? = null,
    //目的说明，原文
    val purpose_desc_origin: String? = null,
    //目的说明，翻译后
    val purpose_desc_translated: String? = null
) : BaseBean()
