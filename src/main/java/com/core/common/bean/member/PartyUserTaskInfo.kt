package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * One party-room task of the member: its names, icon, reward count and progress toward
 * complete_progress.
 */
class PartyUserTaskInfo : BaseBean() {
    var id: Int? = null
    var task_name: String? = null
    var task_short_name: String? = null
    var icon_url: String? = null
    var award_count: Int? = null
    var progress: Int? = null
    var complete_progress: Int? = null
}
