/*
 * Holds three nullable strings, each null when not supplied.
 */
package com.core.common.bean.member.response

import com.core.common.bean.BaseBean

data class SwipeResultBean(
    val result: String? = null,
    val background_image: String? = null,
    val content: String? = null
) : BaseBean()
