package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * Home page settings from /v1/homepage; moment_remind is the moments-tab guide bubble.
 */
data class HomePageBean(
    var time_of_duration: Int? = null,
    var moment_remind: MomentRemindBean? = null,
) : BaseBean() {

    /** Text of the guide bubble and how many seconds it stays. */
    data class MomentRemindBean(
        var desc: String? = null,
        var time_of_duration: Int? = null,
    ) : BaseBean()
}
