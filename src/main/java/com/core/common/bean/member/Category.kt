/*
 * Holds a category's optional title, id, toast text and next step.
 */
package com.core.common.bean.member

import com.core.common.bean.BaseBean

data class Category(
    val title: String? = null,
    val id:Int ? = null,
    val toast: String? = null,     //提示
    val next_step: String? = null   //下一步
) : BaseBean()
