package com.core.common.bean.live

import com.core.common.bean.BaseBean

/**
 * The anchor's task monitor (members/v1/anchor/task_monitor): the preview page shows the first task.
 */
class AnchorNewTask : BaseBean() {
    var task_type: String? = null
    var task_list: ArrayList<AnchorNewTaskItem?>? = null
}
