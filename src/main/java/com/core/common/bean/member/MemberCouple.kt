/*
 * Immutable bean linking couple ids and status to a nested target_member, with optional pricing
 * and relieve fields.
 */
package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * status, target_member and can_renew have no defaults, so callers must pass them, even as null.
 */
data class MemberCouple(
    val member_couple_id: Int?,
    val couple_id: Int?,
    val couple_type:String? = null,
    val couple_name:String? = null,
    val status: Int?,
    val target_member: Member?,
    val can_renew: Boolean?,
    val cp_price: Int? = null,
    val renew_discount_price: Int? = null,
    val relieve_seconds_limit: Int? = null,
    val relieve_compensation: Int? = null
) : BaseBean()
