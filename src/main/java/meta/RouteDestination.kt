package meta

import route.RouteType

/**
 * A path registered by a module and the class it opens.
 */
class RouteDestination(val path: String, val type: RouteType, val clazz: Class<*>) {
    override fun toString() = "RouteDestination(path=$path, type=$type, clazz=${clazz.name})"
}
