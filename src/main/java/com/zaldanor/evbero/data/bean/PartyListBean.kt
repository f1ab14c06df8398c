/*
 * Pairs a nullable room list with an is_over flag, both defaulting to null.
 */
package com.zaldanor.evbero.data.bean

import com.core.common.bean.BaseBean

data class PartyListBean(
    var room_list: List<NorviTraRoomInfoBean>? = null,
    var is_over: Boolean? = null
) : BaseBean()
