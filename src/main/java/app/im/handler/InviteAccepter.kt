package app.im.handler

import android.content.Context

/**
 * Decides whether an incoming call invite can be taken now: not while another invite is being
 * accepted, and not within MIN_INTERVAL of the last one.
 */
class InviteAccepter(private val context: Context?) {

    fun canAcceptInvite(callback: (Boolean, Any?) -> Unit) {
        val canAccept = context != null && !ImMessageHandler.isInviteAccepting() &&
                System.currentTimeMillis() - ImMessageHandler.getLastInviteTime() >= MIN_INTERVAL
        callback(canAccept, null)
    }

    companion object {
        private const val MIN_INTERVAL = 3000L
    }
}
