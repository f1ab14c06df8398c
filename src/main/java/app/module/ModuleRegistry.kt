/*
 * Base for module holders: register logs each module and merges its ModuleMeta into the shared
 * meta.
 */
package app.module

import log.Logs
import meta.ModuleMeta

abstract class ModuleRegistry {

    private val TAG = ModuleRegistry::class.java.simpleName

    open val meta = ModuleMeta()

    open fun register(module: IModule) {
        Logs.get().info(TAG, "register :: module = $module")
        meta.add(module.getMeta())
    }
}
