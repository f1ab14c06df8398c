/*
 * Holds a nullable list of entries, each of which maps its chat depth to one of two button types.
 */
package com.core.common.bean.member.response

import com.core.common.bean.member.Member
import com.core.common.bean.BaseBean

data class FemaleListBean(val items: List<FemaleBean>? = null) : BaseBean() {

    data class FemaleBean(
        var chat_depth: Int = 0,
        val member_info: Member? = null
    ) : BaseBean() {
        /**
         * Recomputed on every read, since chat_depth is mutable: a depth of 3 gives MESSAGE, while
         * 0 or any negative value gives SAY_HI.
         */
        val buttonType: ButtonType get() = if (chat_depth > 0) ButtonType.MESSAGE else ButtonType.SAY_HI
    }

    enum class ButtonType {
        SAY_HI,
        MESSAGE
    }
}
