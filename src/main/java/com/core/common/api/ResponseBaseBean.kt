/*
 * Generic response envelope whose payload is in data. A code of 0 means success.
 */
package com.core.common.api

import com.core.common.bean.BaseBean

open class ResponseBaseBean<T> : BaseBean() {

    var code = 0
    var error: String? = null

    var data: T? = null

    val isSuccess: Boolean
        get() = code == 0
}
