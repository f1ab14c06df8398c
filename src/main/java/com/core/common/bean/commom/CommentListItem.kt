package com.core.common.bean.commom

import com.core.common.bean.BaseBean
import com.core.common.bean.member.Member

/**
 * A top-level comment on a moment with its first replies (second_items) as the server sends it
 * (moment detail, comment_detail). last_id and is_over page the replies; hasExpand and showExpand
 * are kept by the list only (the replies were expanded, more can be loaded).
 */
class CommentListItem : BaseBean() {
    var comment_id: Int? = null
    var moment_id: Int? = null
    var member_info: Member? = null
    var comment: String? = null
    /** Seconds. */
    var comment_created_at: Long? = null
    var liked_count: Int? = null
    var is_liked: Boolean? = null
    var reply_count: Int? = null
    var second_items: ArrayList<CommentSecondItem>? = null
    var last_id: String? = null
    var is_over: Boolean? = null
    var hasExpand: Boolean = false
    var showExpand: Boolean = false

    /** A reply to a comment; reply_nickname names the author of the reply it answers. */
    class CommentSecondItem : BaseBean() {
        var comment_id: Int? = null
        var moment_id: Int? = null
        var member_info: Member? = null
        var comment: String? = null
        /** Seconds. */
        var comment_created_at: Long? = null
        var liked_count: Int? = null
        var is_liked: Boolean? = null
        var reply_id: Int? = null
        var reply_nickname: String? = null
    }
}
