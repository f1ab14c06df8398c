/*
 * Holds one quiz question with its answer text, answer id, icon and option list; only quiz_id
 * cannot change after construction.
 */
package com.core.common.bean.member

import com.core.common.bean.BaseBean

import java.util.ArrayList

data class Quiz(
    val quiz_id: Int = 0,
    //问题
    var question: String = "",
    //答案
    var answer: String = "",
    var answer_id: Int = 0,
    var icon_url: String = "",
    //选项列表
    var answers: ArrayList<Answer>? = null
) : BaseBean()
