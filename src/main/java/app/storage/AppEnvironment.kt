/*
 * Holds a process-wide StorageConfig and a weakly referenced Context. configure edits the current
 * config through a lambda, then initialize stores both and loads ConfigStore.
 */
package app.storage

import android.content.Context
import app.storage.StorageConfig
import storage.ConfigStore
import java.lang.ref.WeakReference

object AppEnvironment {

    private var contextRef: WeakReference<Context>? = null

    var config: StorageConfig = StorageConfig()
        private set

    fun getContext(): Context {
        // Throws if initialize never ran or the context was collected.
        return contextRef?.get()!!
    }

    fun configure(
        context: Context, init: StorageConfig.() -> Unit
    ) {
        config.init()
        initialize(context, config)
    }

    fun initialize(
        context: Context, config: StorageConfig
    ) {
        AppEnvironment.config = config
        contextRef = WeakReference(context)

        ConfigStore.load(context)
    }
}
