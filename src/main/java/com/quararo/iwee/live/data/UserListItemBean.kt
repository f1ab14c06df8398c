/*
 * One member entry in a user list, with identity, nation, language, levels, chat info and balance,
 * and every field nullable.
 */
package com.quararo.iwee.live.data

import com.core.common.bean.BaseBean
import com.core.common.bean.member.LevelIntimacy

/**
 * Only coin and os_language are var, so they can change after construction while every other field
 * stays fixed.
 */
data class UserListItemBean(
    val member_id:String? = null, // 用户id
    val member_uid:String? = null, // 用户uid
    val nickname:String? = null, // 昵称
    val avatar:String? = null, // 头像
    val nation_name:String? = null, // 国家名称
    val nation_flag:String? = null, // 国家图标
    val nation:String? = null, // 国家
    val language:String? = null, // 语言
    val status:Int? = null,
    val wealth_level:LevelIntimacy? = null, // 财富等级
    val member_intimacy:LevelIntimacy? = null, // 亲密等级
    val incentive_star:Int? = null, // 激励星星数
    val chat_info:ChatInfo? = null, // 聊天信息
    var coin:Int? = null, // 余额
    var os_language:String? = null // 系统语言
): BaseBean()
