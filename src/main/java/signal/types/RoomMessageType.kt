package signal.types

/**
 * Each constant names one kind of room push, with its meaning in the trailing comment. Append new
 * constants at the end, because inserting or reordering shifts every later ordinal.
 */
enum class RoomMessageType {
    PARTY_ROOM_JOIN_ROOM, //进入房间加入 IM
    PARTY_ROOM_LEAVE_ROOM, //离开房间发送 IM
    PARTY_ROOM_OPERATE_MIC, //坐麦操作
    PARTY_ROOM_CHAT_ROOM_MSG, //聊天室消息
    SEND_GIFT_COMMON_PARTY_ROOM, //发送礼物聊天室礼物通知
    PARTY_ROOM_CLOSE_ROOM, //关闭房间
    PARTY_ROOM_COMMON_TIPS, //系统消息广播
    PARTY_ROOM_BANNER_BROADCAST, //横幅广播
    PARTY_ROOM_MSG_TIPS_BROADCAST, //聊天区提示消息
    PARTY_ROOM_ANCHOR_WISH, //主播心愿
    PARTY_ROOM_GAME_FUSE_BROADCAST, //游戏熔断广播
    VOICE_ROOM_COUPLE_BANNER_BROADCAST, //cp语音房横幅广播
    VOICE_ROOM_BECOME_COUPLE, //语音房成为cp
    LIVE_ROOM_INFO_CHANGE, //房间信息变更
    LIVE_ROOM_MODE_CHANGE, //房间模式变更
    LIVE_ROOM_DICE_ROLL_RESULT, //色子游戏推送
    LIVE_ROOM_CHAT_MSG_WITH_IMG, //带图片的聊天室消息
    LIVE_ROOM_CHAT_MSG_SURVIVAL_WHEEL, //大逃杀聊天室消息
    H5_OFFLINE_PACKAGE_UPDATE, //H5离线包更新
    PARTY_ROOM_BARRAGE_BROADCAST, //弹幕广播
    PARTY_ROOM_BARRAGE_BROADCAST_V2, //弹幕广播v2
    PARTY_ROOM_GIFT_AIRPLANE, //飞机礼物
    PARTY_ROOM_WEEK_CONSUME_BROADCAST, //周消费广播
    PARTY_ROOM_FOLLOW, //关注信息改变
    PARTY_ROOM_LIVE_DURATION_REWARD_POP, //直播时长奖励弹窗
    PARTY_ROOM_COMMON_DIALOG, //通用弹窗
    DAILY_TASK_PROGRESS, //日常任务进度
    GAME_SURVIVAL_WHEEL_OPEN_INVITE, //大逃杀开启邀请
    PARTY_ROOM_LIVE_GAME_BET, //直播间游戏投注
    PARTY_ROOM_LIVE_ON_MIC_LIMIT, //上麦限制
    PARTY_ROOM_ANCHOR_THANK_USER_CONSUME //主播感谢用户消费
}
