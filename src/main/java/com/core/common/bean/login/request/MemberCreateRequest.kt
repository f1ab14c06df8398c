/*
 * Profile data keyed by auth_id; sex and age are Int, the rest String, and all default to null.
 */
package com.core.common.bean.login.request

import com.core.common.bean.BaseBean

data class MemberCreateRequest(
    val auth_id: String? = null,
    val sex: Int? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val age: Int? = null,
    val birthday: String? = null,
    val phone: String? = null,
    val purpose: String? = null,
): BaseBean()
