package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * One option of a fun quiz question.
 */
data class Answer(
    var answer_id: Int = 0,
    var answer: String? = null
) : BaseBean()
