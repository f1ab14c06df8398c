/*
 * Pairs a nullable content_id with its text; both default to null.
 */
package com.zaldanor.evbero.data.bean

import com.core.common.bean.BaseBean

data class NorviTraThankContent(
    var content_id: Int? = null,
    var content: String? = null
) : BaseBean()
