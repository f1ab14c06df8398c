package interceptor

import route.control.RouteController

/**
 * Runs each interceptor on a call before it reaches a consumer, in the order they were added.
 */
class InterceptorChain {

    private val interceptors = mutableListOf<(RouteController<*>) -> Unit>()

    fun add(interceptor: (RouteController<*>) -> Unit) {
        interceptors.add(interceptor)
    }

    fun intercept(call: RouteController<*>) {
        interceptors.forEach { it(call) }
    }
}
