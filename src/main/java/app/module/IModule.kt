package app.module

import meta.ModuleMeta

/**
 * A module discovered by ServiceLoader exposes its metadata here.
 */
abstract interface IModule {
    fun getMeta(): ModuleMeta
}

/** The name the generated route modules implement. */
typealias Module = IModule
