package com.live.api.ui.live

import app.log.Logger2

/**
 * Confirm handler for the kick-out dialog; it only logs the click.
 */
internal object ConfirmClickAction : () -> Unit {
    fun onConfirm() {
        Logger2.log("LiveFragment", "showKickOutDialog :: click confirm")
    }
    override fun invoke() {
        onConfirm()
    }
}
