/*
 * Extra message data carrying only an optional activity_name string.
 */
package com.quabevex.conversation.bean

import com.core.common.bean.BaseBean

class MsgExtraBean : BaseBean() {
    var activity_name: String? = null
}
