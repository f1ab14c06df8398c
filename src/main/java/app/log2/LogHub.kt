package app.log2

import android.content.Context
import java.lang.ref.WeakReference
import uo.LogConfig

/**
 * Process-wide hub holding the listener and the config shared by every logger.
 */
internal object LogHub {
    val tag = LogHub::class.java.simpleName

    private var contextRef: WeakReference<Context>? = null

    @Volatile
    private var debuggable: Boolean = false

    /**
     * Not volatile, so a listener set on one thread may be seen late by others.
     */
    var logListener: ((level: String, tag: String, log: String) -> Unit)? = null

    fun dispatch(level: String, tag: String, log: String) {
        logListener?.invoke(level, tag, log)
    }

    fun getContext(): Context? = contextRef?.get()

    val isDebuggable: Boolean
        get() = debuggable

    val defaultConfig = LogConfig()
}
