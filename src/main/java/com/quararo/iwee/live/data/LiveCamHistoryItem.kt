package com.quararo.iwee.live.data

import com.core.common.bean.member.LevelIntimacy

import com.core.common.bean.BaseBean

/**
 * 实景视频 历史数据
 */
class LiveCamHistoryItem(
    val record_id: String? = null,
    val avatar: String? = null,
    val nickname: String? = null,
    val male_member_id: String? = null,
    val female_member_id: String? = null,
    val female_member_uid: String? = null,
    val nation_name: String? = null,
    val nation_flag: String? = null,
    val live_cam_time: String? = null,
    val relation: Int? = 0,// 关系状态
    val status: Int? = 0,// 对方状态
    val avatar_status: Int? = null,//头像显示状态
    val wealth_level: LevelIntimacy? = null// 财富等级
) : BaseBean()
