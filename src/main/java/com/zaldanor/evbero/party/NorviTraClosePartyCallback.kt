package com.zaldanor.evbero.party

import kotlin.jvm.functions.Function1

/**
 * Close-party confirm dialog callback: closes the room with the captured
 * `(finish, reason, extra)` once confirmed.
 */
internal class NorviTraClosePartyCallback(
    private val fragment: NorviTraFragment,
    private val finish: Boolean,
    private val reason: Int,
    private val extra: Any?
) : Function1<Boolean, Unit> {
    /**
     * This only delegates, which keeps the confirm handling callable without the invoke signature.
     */
    override fun invoke(confirmed: Boolean) {
        onClosePartyConfirmed(confirmed)
    }

    /**
     * Declining the dialog does nothing, so the room stays open and the captured arguments are
     * never used.
     */
    fun onClosePartyConfirmed(confirmed: Boolean) {
        if (confirmed) {
            fragment.closeEvbeRo(finish, reason, extra)
        }
    }
}
