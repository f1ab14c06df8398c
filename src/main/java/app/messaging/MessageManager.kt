package app.messaging

import app.im.handler.ConversationStatusCache
import app.im.handler.TimeUtils
import app.log.Logger2
import app.member2.InteractActionCache
import vu.j0_2
import vu.k0_2
import vu.l0_2
import vu.q2_2

object MessageManager {
    val logger = Logger2.createLogger("msg:msg-common")

    var currentUserId: String? = null
    var scope: k0_2? = null
        private set

    fun resetRouting() {
        TimeUtils.reset()
    }

    fun startScope() {
        // Replaces any existing scope without cancelling it; call release first to end the old
        // one.
        scope = l0_2.a(q2_2.b(null, 1, null).h0(j0_2("message-data")))
    }

    /**
     * Clears both caches before cancelling the scope.
     */
    fun release() {
        ConversationStatusCache.instance.clearCaches()
        InteractActionCache.clear()
        // A failure while cancelling is printed, not thrown, so the scope is still cleared below.
        try {
            scope?.let { l0_2.d(it, "released", null, 2, null) }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        scope = null
    }
}
