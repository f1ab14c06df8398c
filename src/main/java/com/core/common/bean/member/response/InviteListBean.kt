/*
 * Pairs an is_over flag with a list of Member entries; both default to null.
 */
package com.core.common.bean.member.response

import com.core.common.bean.BaseBean
import com.core.common.bean.member.Member

data class InviteListBean(
    val is_over: Boolean? = null,
    val user_list: List<Member>? = null
) : BaseBean()
