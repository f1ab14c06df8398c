/*
 * Lists the message types the app recognizes, each with a numeric code in value and a readable
 * label in description. Codes are hex literals, where 0x and 0X mean the same: 0x101 is 257 and
 * 0x18 is 24. Constants are not declared in code order, so ordinal and value differ. Compare or
 * store value, because moving a constant changes only its ordinal. The labels are free text, in
 * Chinese or English, and serve as descriptions rather than keys.
 */
package app.messaging

enum class MessageType(val value: Int, val description: String) {
    // 通用 MsgType
    Push_Msg(0x101, "私聊消息"),
    TOAST_COMMON(0x105, "通用toast提示"),
    LOVE_ROOM_INVITE(0x107, "1v1视频匹配邀请"),
    LOVE_ROOM_JOIN(0x108, "1v1视频，匹配邀请成功"),
    /**
     * From here on, the codes rise from 0x18 to 0x79, all below the 0x100 group further down.
     */
    VIDEO_ROOM_BREAK_THE_ROLE(0x18, "直播间违规"),
    COMMON_NOTICE(0x23, "统一Toast使用文案"),
    LOVE_ROOM_MESSAGE(0x33, "直播间消息"),
    LOVE_ROOM_REFUSE(0x34, "匹配或者1v1拒绝"),
    LOVE_ROOM_HANG_UP(0x37, "挂断"),
    SEND_GIFT(0x40, "直播间礼物"),
    LIVE_THUMB_UP(0x41, "点赞"),
    ROOM_MATCH_CHANGE_1V1(0x42, "直播间充值"),
    MEMBER_REMAIN_COIN(0x43, "提示金币不足"),
    ROOM_COST_REMIND(0x44, "随机视频30秒扣费前10秒提醒"),
    /**
     * From here on, the descriptions are English phrases, often the constant name in lower case.
     */
    VIDEO_ROOM_ILLEGAL(0x46, "illegal behavior message"),
    VIDEO_ROOM_BANNED(0x47, "banned message"),
    LOVE_ROOM_CALL_RECORD(0x48, "call records"),
    LOVE_ROOM_VIDEO_POP(0x49, "video pop"),
    MSG_INSTEAD_VIDEO_POP(0x50, "instead video pop"),
    MATCH_SWITCH_OPEN_OFF(0x51, "match switch"),
    LOVE_ROOM_INCOME_GET(0x52, "love room income get"),

    VIDEO_ROOM_ANCHOR_PORNOGRAPHIC(0x57, "video_room_anchor_pornographic"), //不雅举报

    MEMBER_OTHER_AVATAR_AUTH(0x58, "member_other_avatar_auth"), //不真实头像举报

    GET_USER_LOG(0x59, "get user log"),


    /**
     * Codes after 0x59 continue at 0x60, leaving 0x5A to 0x5F unused in this enum.
     */
    ANCHOR_MATCH_TIME_FINISHED(0x60, "anchor match item finished"),
    LOVE_ROOM_EXP_CARD_CHANGE(0x61, "love room exp card change"),
    ANCHOR_TIPS_DIALOG(0x62, "anchor tips dialog"),
    INTIMACY_VALUE_CHANGE(0x63, "msg intimacy upgrade"),


    LOVE_ROOM_PREEMPT(0x64, "love room preempt"),
    FRIEND_ONLINE_MSG(0x65, "msg friend online"),
    RESTART_LOGIN(0x66, "restart login"),
    MEMBER_REVIEW(0x67, "member review"),
    SYNC_COIN(0x68, "sync coin"),
    FIREBASE_REPORT_COMMON(0x70, "firebase report common"),

    /**
     * 0x74 follows 0x70, leaving 0x71 to 0x73 unused here.
     */
    WEALTH_LEVEL_UPGRADE(0x74, "wealth level upgrade"),
    FREE_USER_PAID_SIGN_POP(0x75, "free user paid sign pop"),
    DAILY_SIGN_PAID_EXTEND_REWARD(0x76, "daily sign paid extend reward"),
    LOVE_ROOM_RISK_PORN(0x77, "love room risk porn"), //[1v1实时音视频接听前审核]不雅举报线索推送消息

    SEND_LUCKY_GIFT_AWARD(0x78, "send lucky gift award"), //发送幸运礼物中奖后的提示（超大奖）
    VIDEO_ROOM_PORN_MOSAIC(0x79, "video room porn mosaic"), //直播间主播不雅场景马赛克提示

    ///系统消息预留区间
    USER_REGISTER_REWARD(0X80, "user register reward"), //注册即可领取礼品的系统消息提示
    /**
     * This system range starts at 0X80, which is 128, and runs to 0X99, which is 153, skipping
     * 0X83 and 0X91 to 0X94.
     */
    STUDY_CENTER_NOTICE(0X81, "anchor study center notice"), //主播学习中心公告通知
    SIGNOUT_REMIND(0X82, "sign out remind"),
    PONG(0X84, "checkout im net"), //检查IM通道
    COUPLE_APPLY_REPLY(0X85, "couple apply reply"), //情侣申请回复

    PRIVATE_CALL_1V1_CARD_CHANGE(0X86, "private call 1v1 card change"), //1v1私聊卡刷新
    VIP_CHANGE(0X87, "vip change"), //VIP 变化
    VIDEO_CALL_MSG_NOTICE(0X88, "video call msg notice"), //视频通话消息通知
    LIVE_ROOM_BROADCAST_REMINDER(0X89, "live room broadcast reminder"), //直播间，玩法入口状态播报（上播提醒）

    COUPLE_RECOMMEND(0X90, "couple recommend"), //恋爱世界房间情侣推荐展示
    GIFT_GIVING_GUIDE(0X95, "send gift guide"), //送礼引导
    LOVE_ROOM_CONSUME_ASSET_TYPE_CHANGE(0X96, "love room consume asset type change"), //视频玩法扣费类型变更消息
    MSG_FOLLOW_REMIND(0X97, "msg follow remind"), //联合公会邀请私聊打招呼 关注push
    PAY_TRIGGERING_RECHARGE_SCENARIOS(0X98, "pay triggering recharge scenarios"), //新手任务前默认触发的充值提示信息
    MOMENT_SHOW_IN_CONVERSATION(0X99, "moment show in conversation"), //私聊会话里需要上墙的内容


    ///push保留区间
    RECOMMEND_TAG_CHANGE(0x100, "recommend tag change"),
    /**
     * The push range starts at 0x100, which is 256, so its codes lie above every system code.
     * 0x101 is not listed here but as Push_Msg at the top of the enum.
     */
    ANCHOR_WORK_INVITE(0x102, "anchor work invite"),
    RETURNING_USER_TO_APP(0x103, "returning user to app"),
    MOMENT_NOTIFICATION(0x104, "moment notification"),
    LOVE_ROOM_APPOINTMENT_CALLBACK(0X105, "love room appointment callback"),
    DAILY_TASK_COMPLETE(0X106, "daily task complete"),
    PAY_RESULT(0X107, "pay result"),
    MOMENT_INDUCE_MSG(0X108, "moment induce msg"),
    ANCHOR_VIDEO_CALL_INCOME(0X109, "anchor video call income"),
    SWIPE_CARD_VIDEO_POP(0X110, "swipe_card_video_pop"), //滑牌视频通知
    SWIPE_CARD_TALK_POP(0X111, "swipe_card_talk_pop"), //滑牌私聊通知
    USER_BECOME_UNION_MASTER(0X112, "user_become_union_master"), //用户升级成联合帝王
    DAILY_TASK_PROGRESS(0X113, "daily task progress"), //每日任务进度、奖励推送
    INTERACT_ACTION_STATUS(0X113, "interact action status"), //互动入口消息状态
    CONSUME_LEVEL_UPGRADE(0X114, "consume level upgrade"), //消费等级升级
    SAY_HI_NUM_CHANGE(0X115, "say hi num change"), //消息卡数量变化
    BIND_PARTNER(0X116, "bind partner"), //绑定真情人
    PARTY_ROOM_NOTICE_GUIDE(0X117, "party room notice guide"), //语音房消息引导头像点击引导入口
    MSG_DEPTH_AWARD(0X118, "msg depth award"), //实名认证，首都匹配引导充值领取奖励
    NEWBIE_TASK_FINISH(0X119, "newbie task finish"), //新人任务完成 告知营销模块活动信息
}
