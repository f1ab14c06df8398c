package com.quararo.iwee.live.data

import com.core.common.bean.BaseBean

/** 实景视频 收藏好友 */
class LiveCamLoveBean(
    var record_id: String? = null,
    var male_member_id: String? = null,
    var female_member_id: String? = null,
    var relation: Int? = 0) : BaseBean()
