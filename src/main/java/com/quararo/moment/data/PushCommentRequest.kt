package com.quararo.moment.data

import com.core.common.bean.BaseBean

/**
 * Body of a comment on a moment: a reply names the comment (and the reply) it answers.
 */
class PushCommentRequest : BaseBean() {
    var moment_id: Int? = null
    var comment_id: Int? = null
    var reply_id: Int? = null
    var comment: String? = null
}
