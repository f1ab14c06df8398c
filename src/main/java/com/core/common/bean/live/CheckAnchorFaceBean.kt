/*
 * Mutable holder of three nullable settings; each stays null until set.
 */
package com.core.common.bean.live

import com.core.common.bean.BaseBean

class CheckAnchorFaceBean: BaseBean() {
    var empty_play_check_duration: Int? = null
    var empty_play_interval: Int? = null
    var remind_content: String? = null
}
