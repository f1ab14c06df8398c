/*
 * Mutable data bean holding two Member records (member and self_member), three Boolean flags
 * defaulting to false, and a nullable relation_type code.
 */
package com.zaldanor.evbero.data.bean

import com.core.common.bean.BaseBean
import com.core.common.bean.member.Member

data class NorviTraRoomMiniCardInfo(
    var member: Member? = null,
    var is_admin: Boolean = false,
    var is_on_mic: Boolean = false,
    var is_banned: Boolean = false,
    var relation_type: Int? = null,
    var self_member: Member? = null,
) : BaseBean()
