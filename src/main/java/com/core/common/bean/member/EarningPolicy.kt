/*
 * Holds a policy entry's title, id, body, button and url, all mutable and nullable.
 */
package com.core.common.bean.member

import com.core.common.bean.BaseBean

data class EarningPolicy(
    var title: String? = null,
    var id: String? = null,
    var body: String? = null,
    var button: String? = null,
    var url: String? = null
) : BaseBean()
