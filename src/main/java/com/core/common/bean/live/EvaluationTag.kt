/*
 * Groups EvaluationTagItem entries under a nullable id that defaults to zero.
 */
package com.core.common.bean.live

import com.core.common.bean.BaseBean

data class EvaluationTag(
    var id: Int? = 0,
    val name: String?,
    val zh_lang:String?,
    val tags: ArrayList<EvaluationTagItem>
):BaseBean()
