package com.core.common.event.home

import com.core.common.event.BaseEvent

/**
 * The anchor tips dialog should show.
 */
class EventAnchorDialogTips : BaseEvent(), java.io.Serializable {
    var notice_title: String? = null
    var notice_description: String? = null
    var notice_btn: String? = null
}
