/*
 * Holds one live cam session as mutable nullable fields on a BaseBean: the other member, the
 * video, the cost rule text and the free and total counts.
 */
package com.quararo.iwee.live.data

import com.core.common.bean.BaseBean

/**实景视频信息 */
class LiveCamMember : BaseBean() {
    var nickname: String? = null
    var avatar: String? = null
    var target_id: String? = null
    var target_uid: String? = null
    var nation_name: String? = null
    var nation_flag: String? = null
    var trace_id: String? = null
    var video_file: String? = null
    var video_id: String? = null
    var video_url: String? = null
    var role: Int? = null //会话角色
    var cost_mode: Int? = null// 会话计费模式
    var rule_title: String? = null
    var rule_desc: String? = null
    var free_count: Int? = null
    var total_count: Int? = null
    /**
     * Unlike the other fields, start and end default to 0 rather than null.
     */
    var start: Int? = 0
    var end: Int? = 0
}
