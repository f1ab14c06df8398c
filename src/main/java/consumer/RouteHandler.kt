package consumer

import route.control.RouteController

/**
 * Handles the routes it matches; the router asks handlers in priority order, highest first, and
 * the first match consumes the call.
 */
abstract class RouteHandler {

    open val priority: Int
        get() = 0

    abstract fun match(call: RouteController<*>): Boolean

    abstract fun consume(call: RouteController<*>): Any?
}
