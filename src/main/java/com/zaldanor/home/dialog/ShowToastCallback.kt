/*
 * Shows the send-succeeded toast for any result, true or false.
 */
package com.zaldanor.home.dialog

import com.core.common.utils.ToastUtils

object ShowToastCallback : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        ToastUtils.show(R.string.send_succeed)
    }
}
