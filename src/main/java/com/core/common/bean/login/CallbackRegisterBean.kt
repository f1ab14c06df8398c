package com.core.common.bean.login

import com.core.common.bean.BaseBean

/**
 * Answer to the attribution report after registration; is_new tells whether the server counted
 * the device as a new install.
 */
data class CallbackRegisterBean(
    var is_new: Boolean? = null,
) : BaseBean()
