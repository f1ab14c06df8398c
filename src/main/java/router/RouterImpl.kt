/*
 * Routes a call to the first matching handler. dispatch resolves the path's destination through
 * the loader, then consume runs the interceptor chain, puts the path into the hub under "route",
 * and tries handlers in descending priority. The first getConsumers call sorts the handler list
 * once, using double-checked locking on lock.
 */
package router

import router.dispatch.Router
import assertion.LogAssert
import route.control.RouteController
import consumer.RouteHandler
import meta.RouteDestination
import hub.RouteHub
import interceptor.InterceptorChain
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import loader.InjectionLoader
import params.RouteParams
import route.model.Route
import app.log.LogProvider

open class RouterImpl(
    val loader: InjectionLoader,
    val interceptorChain: InterceptorChain,
    val routeHub: RouteHub
) : Router() {

    private val TAG = RouterImpl::class.java.simpleName

    private val executor = Executors.newCachedThreadPool()

    /**
     * addConsumer and the first getConsumers call store a new sorted list here instead of changing
     * the old one.
     */
    private var consumers = mutableListOf<RouteHandler>()

    private val lock = Any()

    /**
     * Set after the first sort, so later getConsumers calls skip the lock.
     */
    private val initialized = AtomicBoolean(false)

    override fun addConsumers(consumers: Collection<RouteHandler>) {
        LogProvider.get().e(TAG, "addAllConsumer = ${consumers.joinToString { it::class.java.simpleName }}")
        // Appended unsorted; the list is ordered only by the first getConsumers call or the next
        // addConsumer.
        consumers.forEach {
            this.consumers.add(it)
        }
    }

    override fun addConsumer(consumer: RouteHandler) {
        synchronized(lock) {
            // highest priority first; a new list so that a running dispatch keeps its own
            consumers = (consumers + consumer)
                .sortedWith { o1, o2 -> compareValues(o2.priority, o1.priority) }
                .toMutableList()
        }
    }

    override fun <T> dispatch(call: RouteController<T>): T? {
        val route = call.getRoute()
        LogProvider.get().e(TAG, "dispatch :: dispatching : route = $route")

        LogAssert.notEmpty(route?.getPath(), "route path should not be empty")

        // The destination is null when the path is null or the loader finds none; a null route
        // skips this step.
        route?.setDestination(findTarget(route))

        return consume(call)
    }

    open fun getConsumers(): List<RouteHandler> {
        if (!initialized.get()) {
            synchronized(lock) {
                if (!initialized.get()) {
                    LogProvider.get().e(TAG, "getConsumers :: sorting list")

                    // highest priority first
                    consumers =
                        consumers.sortedWith { o1, o2 -> compareValues(o2.priority, o1.priority) }
                            .toMutableList()
                    initialized.set(true)
                }
            }
        }
        return consumers
    }

    fun findTarget(route: Route): RouteDestination? {
        return route.getPath()?.let { loader.findDestination(it) }
    }

    open fun <T> consume(call: RouteController<T>): T? {
        // pre processors
        interceptorChain.intercept(call)

        // add params to hub
        val params = RouteParams().apply {
            // A missing route or path is stored as an empty string.
            put("path", call.getRoute()?.getPath() ?: "")
        }
        routeHub.put("route", params)

        // get the first matched consumer
        val consumer = getConsumers().firstOrNull {
            it.match(call)
        }

        LogAssert.notNull(consumer, "consumer should not be null!")

        // Unchecked cast to the caller's type; with no matching handler the result is null.
        return consumer?.consume(call) as T?
    }
}
