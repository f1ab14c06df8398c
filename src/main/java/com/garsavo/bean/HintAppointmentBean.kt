package com.garsavo.bean

import com.core.common.bean.BaseBean

/**
 * The "HintAppointmentCallback" message content: a video appointment card. countdown and showFreeTag are
 * set by the chat screen while it shows the card; hasAppoint is set once the user books it.
 */
class HintAppointmentBean : BaseBean() {
    var hasAppoint: Boolean = false
    var countdown: Int = 0
    var showFreeTag: Boolean = false
}
