package log

import android.util.Log

/**
 * Debug-only console output: monitor dumps and click traces.
 */
object DebugLog {
    private const val TAG = "DebugLog"

    fun print(tag: String, msg: String?) {
        Log.d(tag, msg ?: "null")
    }

    /** Logs the calling method, so a click's handler shows up in the console. */
    fun logClick() {
        val caller = Thread.currentThread().stackTrace.getOrNull(3)
        Log.d(TAG, "click :: ${caller?.className}.${caller?.methodName}:${caller?.lineNumber}")
    }
}
