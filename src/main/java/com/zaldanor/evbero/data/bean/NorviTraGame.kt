package com.zaldanor.evbero.data.bean

import com.core.common.bean.BaseBean

/**
 * 游戏
 */
data class NorviTraGame(
    //游戏id
    var game_id: String? = null, 
    //游戏地址
    var game_url: String? = null, 
    //游戏名称
    var game_name: String? = null, 
    //游戏中文名称
    var game_name_zh: String? = null, 
    //游戏icon地址
    var icon_url: String? = null, 
    //游戏厂商
    var game_provider: String? = null,
    //关闭游戏后是否继续在后台玩
    val keep_playing_after_close: Boolean? = null,
    //是否开启新手向导
    val is_open_game_guide: Boolean? = null,
    //新手向导描述
    val game_guide_desc: String? = null,
    //新手引导显示时间
    val game_guide_show_time: Int? = null,
    //新手向导取消标题描述
    val game_guide_cancel_desc: String? = null,
    //新手向导确认标题描述
    val game_guide_confirm_desc: String? = null,
    //游戏链接打开是否在另外的dialog中
    val game_open_is_other_dialog: Boolean? = null,
    //展示时间
    val show_time: Int? = null,

    val fish_icon: String? = null,

    // 游戏屏幕方向（横/竖屏），打开 webview 游戏时传入
    val game_screen: String? = null,

    // 自定义游戏：编号与跳转
    val custom_game_id: Int? = null,

    val jump_type: String? = null,

    val jump_url: String? = null,

    val half_or_full: String? = null,

    /** A custom (operation) game entry: whether the game list shows it, and its preview image. */
    val is_show: Boolean? = null,

    val preview_url: String? = null

): BaseBean()
