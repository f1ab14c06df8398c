/*
 * Carries an update to a message's additional data, given either as one Additional or as a list
 * nested under base_message.
 */
package com.garsavo.msg.bean

import com.core.common.bean.BaseBean

data class ControlAdditionalMsg(
    val msgId: String? = null,
    val additional: Additional? = null,
    val base_message: BaseAdditionMsg? = null,
) : BaseBean() {
    data class BaseAdditionMsg(
            val additionals: List<Additional>? = null,
    ) : BaseBean()
}
