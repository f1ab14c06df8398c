package com.quararo.moment.data

import com.core.common.bean.BaseBean

/**
 * Body of the deletion of one of my moments.
 */
class MomentDeleteRequest : BaseBean() {
    var moment_id: Int? = null
}
