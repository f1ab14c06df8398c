package com.core.common.bean.live

import com.core.common.bean.BaseBean

/**
 *
 * 接口返回的数据
 */
data class OnlineDurationBean(
    //最大直播时长
    val tips: AnchorLimitTips?,
    //是否缩放到会话列表
    val zoom_to_conversion_list: Boolean?,
    //是否自动开始匹配
    val auto_start_match: Boolean?,
    //是否可以缩放
    val can_zoom: Boolean?,
    //是否隐藏开始匹配
    val hide_start_match: Boolean?,
    //无人警告时间
    val no_face_detected_warning_time: Int?,
    //无人结束直播时间
    val no_face_detected_stop_living_time: Int,
) : BaseBean()
