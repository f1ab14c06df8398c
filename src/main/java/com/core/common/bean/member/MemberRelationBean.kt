/*
 * Mutable relation record whose fields start at 0 rather than null; unlike its siblings, it does
 * not extend BaseBean.
 */
package com.core.common.bean.member

import androidx.annotation.Keep

@Keep
class MemberRelationBean(
    var type: Int? = 0,
    var follow_type: Int? = 0,
    var create_time: Long? = 0L,
)
