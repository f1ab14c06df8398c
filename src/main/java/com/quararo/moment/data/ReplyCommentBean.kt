package com.quararo.moment.data

import com.core.common.bean.BaseBean
import com.core.common.bean.member.Member

/**
 * The comment being answered in the comment input: its moment, the comment and, for a reply to a
 * reply, the reply; the author whose name the hint shows; and the list position to refresh.
 */
class ReplyCommentBean : BaseBean() {
    var momentId: Int? = null
    var commentId: Int? = null
    var replyId: Int? = null
    var memberInfo: Member? = null
    var pos: Int? = null
}
