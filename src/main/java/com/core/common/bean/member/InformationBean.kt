package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * One chip of a member's info card: type 1 age (with the sex), 2 country, 3 constellation (with the
 * birthday), 0 a tag; content is the text shown.
 */
data class InformationBean(
    val type: Int,
    val content: String?,
    val sex: Int = 1,
    val birthday: String? = null
) : BaseBean()
