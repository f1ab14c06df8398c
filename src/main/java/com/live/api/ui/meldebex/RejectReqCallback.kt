/*
 * On a successful reject request, clears the stored call id and the saved floating position; a
 * failure changes nothing.
 */
package com.live.api.ui.meldebex

import appstate.AppStateManager

import floating.FloatPositionStore

object RejectReqCallback : (Boolean, Any?) -> Unit {
    override fun invoke(success: Boolean, result: Any?) {
        if (success) {
            AppStateManager.setCallId("")
            FloatPositionStore.clear()
        }
    }
}
