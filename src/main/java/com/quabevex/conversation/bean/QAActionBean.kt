/*
 * Q&A action record: type, untyped params, msgId and position defaulting to 0.
 */
package com.quabevex.conversation.bean

import com.core.common.bean.BaseBean

/**
 * 用于行为和响应
 */
class QAActionBean : BaseBean() {
    var type: String? = null
    var params : Any? = null
    var msgId: String? = null
    var position: Int? = 0

}
