package com.core.common.bean.member.response

import com.core.common.bean.BaseBean

/**
 * A member in a short list (the coin-seller list): avatar, name, WhatsApp number, online state and the
 * conversation to open with them.
 */
data class CommonMemberBean(
    val member_id: String? = null,
    val nickname: String? = null,
    val avatar_url: String? = null,
    val whatsapp: String? = null,
    val online_status: Int? = null,
    val converstaion_id: String? = null,
) : BaseBean()
