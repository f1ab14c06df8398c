/*
 * Lists the app's tab kinds. Each pairs a string key with a Chinese descriptive label.
 */
package app.navigation

/**
 * tab类型
 */
enum class TabType(val value: String, val cnValue:String) {
    MINE_TAB("mineTab", "我的页面"),
    MATCH_TAB("matchTab", "匹配页面"),
    LIVE_CAM_MATCH_TAB("liveCamMatchTab", "liveCam匹配"),
    RANDOM_MATCH_TAB("randomMatchTab", "随机匹配"),
    VIDEO_LIST_TAB("videoListTab", "视频列表页面"),
    VIDEO_LIST_NEW_TAB("videoListNewTab", "视频直播列表页面"),
    FB_VIDEO_LIST_TAB("facebookVideoListTab", "FB视频列表页面"),
    MESSAGE_TAB("messageTab", "消息页面"),
    USER_LIST_TAB("userListTab", "用户列表页面"),
    PARTY_LIST_TAB("partyListTab", "party房"),
    FEMALE_LIST_TAB("femaleListTab", "推荐女主播"),
    /**
     * The key is cardSlideTab, which differs from the constant's name.
     */
    SWIPE_LIST_TAB("cardSlideTab", "推荐划卡列表"),
    MOMENT_LIST_TAB("momentListTab", "动态列表页面"),
    SAY_HI_LIST_TAB("sayHiListTab", "打招呼列表页面"),
}
