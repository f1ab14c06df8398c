package com.core.common.bean.live

import com.core.common.bean.BaseBean

//消息类型 style_type (1，猜你喜欢的主播不在，为你推荐其它主播 ，2，猜你喜欢的主播不在线，为你推荐其它在线主播)
data class NotificationBarBean(
    val style_type: String?,
    val avatar: String?,
    val coin: Int?,
    val video_card: Int?,
    val free_card: Int?,
    val online_num: Int?
) : BaseBean()
