/*
 * Process-wide hub that holds a weak reference to the app context, the app's debuggable flag and
 * the shared log config. It also holds one optional listener that receives every dispatched line;
 * with no listener set, lines are dropped.
 */
package app.log

import android.content.Context
import java.lang.ref.WeakReference
import app.log.LogConfig

object LogHub {
    val tag = LogHub::class.java.simpleName

    private var contextRef: WeakReference<Context>? = null

    @Volatile
    private var debuggable: Boolean = false

    var logListener: ((level: String, tag: String, log: String) -> Unit)? = null

    fun dispatch(level: String, tag: String, log: String) {
        logListener?.invoke(level, tag, log)
    }

    fun getContext(): Context? = contextRef?.get()

    /** Called once from LogSettings.configure with the app's context. */
    fun attach(context: Context) {
        // Prefers the application context and falls back to the given one when it is null.
        contextRef = WeakReference(context.applicationContext ?: context)
        debuggable = (context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    val isDebuggable: Boolean
        get() = debuggable

    val defaultConfig = LogConfig()
}
