package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * RTC channel credentials: the channel id, its access token and the uid to join with.
 */
class RtcServerBean : BaseBean() {
    @JvmField
    var channel_id: String? = null
    @JvmField
    var access_token: String? = null
    @JvmField
    var rtc_uid: Int? = null

    fun getChannel_id() = channel_id
    fun getAccess_token() = access_token
    fun getRtc_uid() = rtc_uid
}
