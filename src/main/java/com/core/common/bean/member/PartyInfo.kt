package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * The party room a member is in: ids, room mode and the RTC channel to join; source, page and
 * operate_type say where an open-room request came from.
 */
class PartyInfo(
    @JvmField var room_id: Int? = null,
    @JvmField var live_id: Int? = null,
    @JvmField var mode: Int? = null
) : BaseBean() {
    @JvmField
    var rtc_server: RtcServerBean? = null
    @JvmField
    var total_audience: String? = null
    @JvmField
    var join_directly: Int? = null
    @JvmField
    var is_on_mic: Boolean = false
    @JvmField
    var source: Int? = null
    @JvmField
    var page: String? = null
    @JvmField
    var operate_type: String? = null

    fun getRoom_id() = room_id
    fun getLive_id() = live_id
    fun getMode() = mode
    fun getRtc_server() = rtc_server
    fun getJoin_directly() = join_directly
    fun is_on_mic() = is_on_mic
}
