/*
 * Holds shared message-layer state: a logger, the current user id, and a coroutine scope that
 * startScope creates and release cancels after clearing two caches.
 */
package app.messaging

import app.im.handler.ConversationStatusCache
import app.im.handler.TimeUtils
import app.log.SharedLogger
import app.member.InteractActionCache
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.SupervisorJob

object MessageManager {
    val logger = SharedLogger.createLogger("msg:msg-common")

    /**
     * JvmName avoids a JVM signature clash with the logger property's generated getLogger getter.
     */
    @JvmName("loggerFn") fun getLogger() = logger

    var currentUserId: String? = null
    var scope: CoroutineScope? = null
        private set

    fun resetRouting() {
        TimeUtils.reset()
    }

    fun startScope() {
        // SupervisorJob keeps one failing child from cancelling its siblings.
        scope = CoroutineScope(SupervisorJob() + CoroutineName("message-data"))
    }

    fun release() {
        ConversationStatusCache.clearCaches()
        InteractActionCache.clear()
        try {
            scope?.let { it.cancel("released") }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Scope stays null until startScope runs again.
        scope = null
    }
}
