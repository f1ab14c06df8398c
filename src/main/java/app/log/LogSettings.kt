package app.log

import android.content.Context
import app.log.LogHub
import app.log.LogConfig

/**
 * Where the app configures logging at start: the config shared by every logger (LogHub's) and the
 * environment (the app's context) the database writers need.
 */
object LogSettings {
    val config: LogConfig get() = LogHub.defaultConfig

    val env = Env

    object Env {
        fun isReady(): Boolean = LogHub.getContext() != null

        fun context(): Context? = LogHub.getContext()
    }

    fun configure(context: Context, block: LogConfig.() -> Unit) {
        LogHub.attach(context)
        config.block()
    }
}
