/*
 * Holds two label strings and a mutable checked flag starting false.
 */
package com.core.common.bean.live

import com.core.common.bean.BaseBean

data class EvaluationTagItem(
    val zh_lang:String,
    val local_lang:String,
    var checked:Boolean = false
): BaseBean()
