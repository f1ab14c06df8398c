package com.core.common.bean.live

import com.core.common.bean.BaseBean

/**
 * The "anchor is busy" notice of a call request: the pop-up shows when should_pop is 1, with the
 * title and a countdown in seconds until the anchor may be free.
 */
class BusyNoticeBean : BaseBean() {
    var should_pop: Int? = null
    var title: String? = null
    var countdown: Int? = null
}
