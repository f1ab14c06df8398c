package com.quararo.moment.data

import com.core.common.bean.BaseBean
import com.core.common.bean.member.Member

/**
 * One interaction notification of my moments: who did what ("like", "comment", "reply"), on which
 * moment (moment_info is null when it is gone), the comment text, when, and whether it was read.
 */
class NotificationListItem : BaseBean() {
    var id: String? = null
    var notification_type: String? = null
    var from_member_info: Member? = null
    var moment_id: Int? = null
    var moment_info: MomentListItem? = null
    var comment_id: Int? = null
    var reply_id: Int? = null
    var content: String? = null
    var created_at: Long? = null
    var is_read: Boolean? = null
    var is_liked: Boolean? = null
}
