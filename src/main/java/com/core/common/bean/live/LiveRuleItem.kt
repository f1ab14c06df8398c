/*
 * Declares an immutable data bean holding two required string fields.
 */
package com.core.common.bean.live

import com.core.common.bean.BaseBean

data class LiveRuleItem(val zh: String, val local: String) : BaseBean()
