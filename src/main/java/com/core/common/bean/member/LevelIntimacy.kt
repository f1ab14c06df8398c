package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * 亲密度信息
 */
data class LevelIntimacy(
    val level: Int = 0,
    var intimacy: Long = 0,
    val next_level_intimacys: Int = 0,
    val intimacy_tips: Int = 0,

    val can_send_pic_msg: Boolean=false,
    val can_call: Boolean=false,
    val can_send_gift: Boolean=false,
    val can_set_remark: Boolean=false,

    //语音视频权限
    val call_1v1_intimacy_level: Int? = null,
    //发送图片权限
    val send_pic_msg_intimacy_level: Int? = null,
    //备注权限
    val set_remark_intimacy_level: Int? = null,
    //钻石
    val consume_diamonds: Int? = null,
    val next_level_diamonds: Int? = null,
    val next_level: Int? = null,
    val level_icon: String? = null,
    val level_h5: String? = null,
    val show_whatsapp :Boolean=false
) : BaseBean()
