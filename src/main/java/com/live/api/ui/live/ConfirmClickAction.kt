/*
 * Stateless singleton used as the illegal-behavior dialog's button handler. It only writes a log
 * entry.
 */
package com.live.api.ui.live

import app.log.SharedLogger

internal object ConfirmClickAction : () -> Unit {
    fun onConfirm() {
        SharedLogger.log("LiveFragment", "showKickOutDialog :: click confirm")
    }
    override fun invoke() {
        onConfirm()
    }
}
