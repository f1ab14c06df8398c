package com.core.common.bean.live

import com.core.common.bean.BaseBean

/**
 * One anchor task: its name, progress against the goal, the extra progress and the award.
 */
class AnchorNewTaskItem : BaseBean() {
    var task_name: String? = null
    var progress: Int? = null
    var complete_progress: Int? = null
    var extra_progress: Int? = null
    var award_bean: String? = null
}
