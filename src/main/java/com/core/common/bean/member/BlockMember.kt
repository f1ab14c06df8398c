package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * A member on the user's block list, as far as the list shows it: id, name and avatar.
 */
class BlockMember : BaseBean() {
    var id: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var avatar_url: String? = null
}
