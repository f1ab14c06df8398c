package com.quararo.common.data.bean

import com.core.common.bean.BaseBean
import com.core.common.bean.gift.Gift
import com.core.common.bean.member.Member

/**
 * A custom IM message that carries a sent gift: who sent it, to whom, and which gift.
 */
class IMCustomMessage : BaseBean() {
    var msg_content: Content? = null

    class Content : BaseBean() {
        var member: Member? = null
        var target: Member? = null
        var gift: Gift? = null
    }
}
