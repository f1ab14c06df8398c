package com.quararo.iwee.live.data

import com.core.common.bean.member.LevelIntimacy

import com.core.common.bean.BaseBean

/**视频匹配 历史数据*/
data class MatchHistoryItemBean(
    var record_id: String?=null,
    var avatar: String?=null,
    var nickname: String?=null,
    var age: Int?=0,
    var id: String?=null,
    var video_time: String?="",
    var video_long: String?="",
    var sex: Int?=0,
    var country: String?="",
    var nation_flag: String?="",
    var relation: Int?=0,  // 关系状态
    var note_name: String? = null,
    var status: Int?=0, // 对方状态
    val wealth_level: LevelIntimacy? = null// 财富等级
) : BaseBean()
