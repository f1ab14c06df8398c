/*
 * Holds one optional study task, which stays null when none is given.
 */
package com.core.common.bean.anchor

import com.core.common.bean.BaseBean

/**
 * 功能描述：学习任务信息
 *
 */
data class AnchorStudyStack(
    var study_task: StudyTask? = null
) : BaseBean() {
    /**
     * By default finish_status starts at 0 and every text field is null.
     */
    data class StudyTask(
        var finish_status: Int = 0,
        var title: String? = null,
        var task_desc: String? = null,
        var target_url: String? = null,
    ) : BaseBean()
}
