package hub

import params.RouteParams
import java.util.concurrent.ConcurrentHashMap

/**
 * Shared values of the route being dispatched, by name ("route" holds its path).
 */
class RouteHub {

    private val values = ConcurrentHashMap<String, RouteParams>()

    fun put(key: String, params: RouteParams) {
        values[key] = params
    }

    fun get(key: String): RouteParams? = values[key]
}
