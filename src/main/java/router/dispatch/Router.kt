/*
 * Contract for registering route handlers and dispatching a call for a typed result.
 */
package router.dispatch

import route.control.RouteController
import consumer.RouteHandler

abstract class Router {

        abstract fun addConsumers(consumers: Collection<RouteHandler>)

        abstract fun addConsumer(consumer: RouteHandler)

        abstract fun <T> dispatch(call: RouteController<T>): T?
    }
