/*
 * Holds nullable popup fields, each defaulting to null, as a BaseBean subclass.
 */
package com.zaldanor.bean

import com.core.common.bean.BaseBean

data class PopInfoBean(
    val id: Int? = null,
    val title: String? = null,
    val pop_note: String? = null,
    val popup_type: String? = null,
    val button_content: String? = null
) : BaseBean()
