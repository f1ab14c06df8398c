/*
 * Wraps one nullable url string, null by default.
 */
package com.core.common.bean.msg.response

import com.core.common.bean.BaseBean

data class UrlBean(
    //url
    val url: String? = null,

    ) : BaseBean()
