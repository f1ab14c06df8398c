package com.garsavo.msg.bean

import com.core.common.bean.BaseBean
import com.core.common.bean.gift.Gift
import com.core.common.bean.gift.GiftParams
import com.core.common.bean.member.Member
import com.core.common.bean.member.NewUserExposure
import com.core.common.bean.member.response.PribeRixBean

/**
 * 消息内容结构体
 */
data class MsgContent(
    val content: String? = null,
    val member: Member? = null,
    val target: Member? = null,
    val gift: Gift? = null,
    val file_size: Int? = null,
    // 开播推送的 live_room_id
    var live_id: String? = null,
    var reason: String? = null,
    var msg_id: String? = null,
    var conversation_id: String? = null,
    var title: String? = null,
    var avatar_url: String? = null,
    var notice_description: String? = null,
    var notice_btn: String? = null,
    // 特权卡数量
    var card_count: String = "",
    // 是否应该弹窗
    var should_pop: String = "",
    var next_tip: String = "",
    // 特权卡 自动发消息 未使用、已使用张数
    var change_num: Int? = null,
    var scene: String? = null,
    var type: String? = null,
    var params: HashMap<String, Any>? = null,
    // 大转盘消息
    var assert_picture: String?,
    var task_name: String?,
    var award_sku_type: String?,
    var award_count: Int?,
    // 游戏结束信令消息
    var game_id: String?,
    var game_provider: String?,
    //正向选人游戏信令 标识关闭游戏弹窗后, 游戏是否还会继续
    val keep_playing_after_close: Boolean? = null,
    var game_logo: String?,
    var game_notice: String?,
    /**
     * 商务满员提示
     */
    var role: Int? = null,
    /**
     * vip提示信令 新vip等级
     */
    var new_level: String? = null,
    /**
    vip提示信令 旧vip等级
     */
    var old_level: String? = null,
    /**
     * 进场信息
     */
    var enter_bar: PribeRixBean? = null,
    //头像框
    var avatar_frame: PribeRixBean? = null,
    //// 送礼物信息
    var sender_member: Member? = null,
    var receiver_member: Member? = null,
    var coins: Int? = null,
    var private_call_exp_card: Int? = null,
    // 线索卡片消息
    var countdown: Int? = null,
    var send_gift: GiftParams? = null,
    var register_reward: NewUserExposure? = null,
    //私密语音聊完成消息
    var duration_time: Long? = null,
    // IM 检测消息的客户端发送时间
    var client_send_time: Long? = null,
    // 动态互动通知: 未读数与被互动的动态
    var unread_count: Int? = null,
    var moment_detail: com.core.common.bean.member.MomentDetailBean? = null,
    var comment_detail: com.core.common.bean.commom.CommentListItem? = null,
    // 开播邀请的视频收入
    var video_income: Int? = null,
    // 消费等级升级弹窗 (ConsumeLevelUpgradeDialog): icon, text, link
    var icon_url: String? = null,
    var show_msg: String? = null,
    var target_url: String? = null,
    // 任务完成弹窗 (UserTaskDoneDialog)
    var task_type: String? = null,
    var award_icon: String? = null,
    var award_name: String? = null,
    var button_text: String? = null,
) : BaseBean()
