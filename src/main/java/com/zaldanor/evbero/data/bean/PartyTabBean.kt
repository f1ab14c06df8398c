/*
 * Holds party tab settings: sub-tabs as TabBean entries, plus video, voice, camera and refresh
 * options.
 */
package com.zaldanor.evbero.data.bean

import com.core.common.bean.BaseBean

/**
 * Four nullable fields have no default and must be passed; enable_cam defaults to 1 and can be
 * changed.
 */
data class PartyTabBean(
    val sub_tabs: List<TabBean>? = null,
    val party_anchor_level: String? = null,
    val can_open_video: Int?,
    val can_open_voice: Int?,
    var last_room_mode : Int?,
    //相机开关
    var enable_cam : Int = 1,
    //刷新时间
    var refresh_seconds : Int?
) : BaseBean() {
    data class TabBean(
        val tab_name: String? = null,
        val tab_type: Int = 0,
        val tab_mark: String? = null,
        val tab_mark_cn: String? = null,
        val tab_game_source: String? = null,
        val enter_room_type : Int? = null
    ) : BaseBean()
}
