package app.push.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Runs push SDK calls off the caller's thread.
 */
object CoroutineUtils {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun runAsync(block: suspend CoroutineScope.() -> Unit) {
        scope.launch(block = block)
    }
}
