package loader

import meta.InjectionEntry
import meta.ModuleMeta
import meta.RouteDestination

/**
 * Looks paths and injection targets up in the modules' merged tables.
 */
class InjectionLoader(private val meta: ModuleMeta) {

    fun findDestination(path: String): RouteDestination? = meta.routes[path]

    fun getEntry(targetClass: Class<*>): InjectionEntry? = meta.injections[targetClass.name]
}
