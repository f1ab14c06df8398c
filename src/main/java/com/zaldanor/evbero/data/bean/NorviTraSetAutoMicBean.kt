/*
 * Single-field bean carrying an optional is_auto_on_mic setting, null when unset.
 */
package com.zaldanor.evbero.data.bean

import com.core.common.bean.BaseBean

data class NorviTraSetAutoMicBean(
    var is_auto_on_mic: Boolean? = null,
) : BaseBean()
