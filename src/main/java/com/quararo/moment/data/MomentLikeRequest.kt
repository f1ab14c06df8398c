package com.quararo.moment.data

import com.core.common.bean.BaseBean

/**
 * Body of a like or unlike of a moment.
 */
class MomentLikeRequest : BaseBean() {
    var moment_id: Int? = null
    /** Set when the like is for a comment of the moment rather than the moment. */
    var comment_id: Int? = null
    var is_like: Boolean? = null
}
