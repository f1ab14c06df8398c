/*
 * Holds a purpose's original and translated label and description plus an icon; every field
 * defaults to an empty string, and only purpose_origin is fixed after construction.
 */
package com.core.common.bean.member

import com.core.common.bean.BaseBean

data class Purpose(
    val purpose_origin: String = "",
    var purpose_icon: String = "",
    var purpose_translated: String = "",
    var purpose_desc_origin: String = "",
    var purpose_desc_translated: String = ""
) : BaseBean()
