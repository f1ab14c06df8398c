/*
 * Describes a web view route as a path plus an optional list of parameters, each with a required
 * key.
 */
package com.core.common.bean.commom

import androidx.annotation.Keep
import com.core.common.bean.BaseBean

@Keep
data class WebViewRouteBean(
    var path: String? = null,
    var params: ArrayList<Param>? = null
) : BaseBean() {

    data class Param(
        val key: String,
        // 定义成Any?  使用时根据实际类型自己转换
        val value: Any? = null

    ) : BaseBean()
}
