package com.zaldanor.evbero.data.bean.request

import com.core.common.bean.BaseBean

/** The body of `/live/v1/party_room/open_room`: room type (mode), name and description. */
data class OpenRoomRequest(
    var room_type: Int? = null,
    var room_name: String? = null,
    var room_desc: String? = null
) : BaseBean()
