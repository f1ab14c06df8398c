/*
 * Sends error, info and warning messages to Android's Log with a "[risky]" prefix, but only while
 * RiskManager.config.debug is true, so nothing is logged through these paths until configure has
 * enabled debug.
 */
package risk

import android.util.Log

object RiskLog {
    @JvmStatic
    fun logVerbose(tag:String, message: String){
        if (RiskManager.config.debug) {
            StringBuilder().append("[risky] ").append(message)
        }
    }

    @JvmStatic
    fun logError(tag: String, message: String, t: Throwable? = null) {
        if (RiskManager.config.debug) {
            Log.e(tag, "[risky] $message", t)
        }
    }

    @JvmStatic
    fun logInfo(tag: String, message: String) {
        if (RiskManager.config.debug) {
            Log.i(tag, "[risky] $message")
        }
    }

    @JvmStatic
    fun logDebug(tag: String, message: String) {
        if (RiskManager.config.debug) {
            StringBuilder().append("[risky] ").append(message)
        }
    }

    @JvmStatic
    fun logWarning(tag: String, message: String) {
        if (RiskManager.config.debug) {
            Log.w(tag, "[risky] $message")
        }
    }
}
