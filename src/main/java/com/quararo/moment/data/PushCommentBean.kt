package com.quararo.moment.data

import com.core.common.bean.BaseBean
import com.core.common.bean.commom.CommentListItem

/**
 * The answer to push_comment: the new comment, or for a reply its parent comment with the new
 * reply first in second_items and the parent's new reply_count.
 */
class PushCommentBean : BaseBean() {
    var comment_info: CommentListItem? = null
    /** The moment's comment count after this comment, when the server sends it. */
    var comment_count: Int? = null
}
