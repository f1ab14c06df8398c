/*
 * Lists the payment entry points as enum constants, each pairing a lowercase snake_case key in
 * value with a Chinese label in des. Nothing in the shown code chooses between them; callers pass
 * the constant, or its value, as a source string. The labels are for people reading the data, and
 * the keys are what any lookup by string has to match.
 */
package app.payment

enum class FeatureEntry(val value: String, val des: String) {
    MY_PAGE("my_page", "我的"),
    CHOOSE_GENDER("choose_gender", "选择性别"),
    LIVECAM_PRIVATE_CALL("livecam_private_call", "心动匹配拨打电话"),
    LIVECAM_MATCH("livecam_match", "心动匹配超免费次数"),
    GIFT_BOX("gift_box", "礼物盒子"),
    INVITE_VIDEO("invite_video", "定向视频连麦"),
    RANDOM_VIDEO("random_video", "随机视频连麦"),
    /**
     * The key is video_guide_hint rather than a form of the constant name, so a lookup by value
     * must use that string.
     */
    HINT_INVITE_VIDEO("video_guide_hint", "视频引导提示"),
    SUPER_CALL_POP("super_call_pop", "视频弹窗"),
    NO_COIN_POP("insufficient_coin_pop", "金币不足弹窗"),
    VIDEO_LIST("video_list", "视频列表"),
    SEND_MSG("send_msg", "发送消息"),
    BOTTOM_COINS("bottom_coins", "底部金币"),
    GAME("game", "游戏"),
    SAY_HI("say_hi", "打招呼"),
    DAILY_SIGN("daily_sign", "每日签到"),
    PAY_ACTIVITY("pay_activity", "充值活动"),
    INSUFFICIENT_BALANCE("1v1_insufficient_balance", "连麦中余额不足自动弹出"),
    AFTER_INSUFFICIENT_BALANCE("after_1v1_insufficient_balance", "连麦余额不足自动挂断后自动弹出"),
    BECOME_PLAYMATE("become_playmate", "加玩伴"),
    BECOME_CHUM("become_chum", "加密友"),
    BECOME_SWEETIE("become_sweetie", "加甜心"),
    RENEW_PLAYMATE("renew_playmate", "续费玩伴"),
    RENEW_CHUM("renew_chum", "续费密友"),
    RENEW_SWEETIE("renew_sweetie", "续费甜心"),
    MY_PAGE_VIP("my_page_vip", "我的VIP"),
    RENEWAL_RECHARGE("renewal_recharge", "续费充值"),
    DISCOUNT_BOX("discount_box", "折扣宝箱"),
    SYSTEM_HINT_RECHARGE("system_hint_recharge", "系统提示充值"),
    GUIDE_SEND_GIFT("guide_send_gift", "送礼引导"),
    RECENT_VISITORS("recent_visitors", "最近访客"),
    VIP_EXPIRED_HINT("vip_expired_hint", "会员过期提醒"),
    DIAMOND_SELLER_CENTER("diamond_seller_center", "币商中心"),
    LIVE_HATCH("live_hatch", "直播小窗"),
    LIVE_INVITE_VIDEO("live_invite_video", "秀场转视频连麦"),
    RECHARGE_HINT("recharge_hint", "充值提示"),
    GIFT_WALL("gift_wall", "礼物墙")
}
