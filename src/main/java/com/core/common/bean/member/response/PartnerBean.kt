/*
 * Bundles a nullable Member list with nullable counters, text fields, an icon URL and a PartyInfo,
 * all defaulting to null.
 */
package com.core.common.bean.member.response

import com.core.common.bean.BaseBean
import com.core.common.bean.member.Member
import com.core.common.bean.member.PartyInfo

/**
 * Every field is val, but partner_list is an ArrayList, so its contents can still change.
 */
data class PartnerBean(
        val partner_list: ArrayList<Member>? = null,
        val spin_wheel_count: Int? = null,
        val should_show: Int? = null,
        val unfinished_task: Int? = null,
        val activity_h5: String? = null,
        val content: String? = null,
        val short_content: String? = null,
        val icon_url: String? = null,
        val live_room: PartyInfo? = null
) : BaseBean()
