/*
 * Dismiss handler for the illegal-behavior dialog. It clears the fragment's imCustomIllegalMsg and
 * then logs the exit.
 */
package com.live.api.ui.live

import app.log.SharedLogger

internal class ExitAction(private val fragment: LiveFragment) : () -> Unit {
    fun onExit() {
        fragment.imCustomIllegalMsg = null
        SharedLogger.log("LiveFragment", "showKickOutDialog :: exit")
    }
    override fun invoke() {
        onExit()
    }
}
