package com.core.common.api

import com.core.common.bean.BaseBean
import text.isNullLiteral
import app.util.JsonUtils

/**
 * api接口返回
 */
class ApiResult : BaseBean() {
    var code = 0
    var error: String? = null
    var url: String? = null

    /**
     * A literal null string in error is treated as no error at all.
     */
    val errorDetail: String?
        get() = if (error.isNullLiteral()) null else error

    /** Sets the error text (callers build a failed result from an exception message). */
    @JvmName("withError")
    fun setError(error: String?): ApiResult = apply { this.error = error }

    override fun toString(): String {
        return JsonUtils.toJson(this)
    }
}
