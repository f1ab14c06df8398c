package com.zaldanor.evbero.data.bean

import com.core.common.bean.BaseBean
import com.core.common.bean.member.Member

/** The members who sent gifts to a seat member (`/live/v1/party_room/receive_gift_list`). */
class NorviTraRequestMicListBean : BaseBean() {
    var data_list: List<Member>? = null
}
