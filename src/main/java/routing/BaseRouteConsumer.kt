package routing

import consumer.RouteHandler
import route.control.RouteController

/**
 * A consumer for the paths that match the pattern path (a regular expression over the whole
 * path, so a plain path matches only itself).
 */
abstract class BaseRouteConsumer(val group: String, val path: String) : RouteHandler() {

    private val pattern = Regex(path)

    override fun match(call: RouteController<*>): Boolean {
        return call.getRoute()?.path?.let { pattern.matches(it) } ?: false
    }
}
