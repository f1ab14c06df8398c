/*
 * Holds a single nullable status flag that defaults to false, not null.
 */
package com.zaldanor.bean

import com.core.common.bean.BaseBean

data class FlagSecure(
    val status: Boolean? = false
) : BaseBean()
