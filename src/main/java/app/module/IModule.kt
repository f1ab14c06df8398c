package app.module

import modulemeta.ModuleMeta

/**
 * A module discovered by ServiceLoader exposes its metadata here.
 */
abstract interface IModule {
    val meta: ModuleMeta
}
