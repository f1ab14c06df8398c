package router

/**
 * Collects the params of one route; any of the terminal calls (navigate, go, start, open, route,
 * navigation) opens it through Router. The setters are one operation under the names callers use.
 */
class RouteBuilder(val path: String) {

    val params = LinkedHashMap<String, Any?>()

    fun withParam(key: String, value: Any?) = apply { params[key] = value }

    fun put(key: String, value: Any?) = withParam(key, value)

    fun set(key: String, value: Any?) = withParam(key, value)

    fun param(key: String, value: Any?) = withParam(key, value)

    fun arg(key: String, value: Any?) = withParam(key, value)

    fun putParam(key: String, value: Any?) = withParam(key, value)

    fun addParam(key: String, value: Any?) = withParam(key, value)

    fun appendParam(key: String, value: Any?) = withParam(key, value)

    fun with(key: String, value: Any?) = withParam(key, value)

    fun withExtra(key: String, value: Any?) = withParam(key, value)

    fun withString(key: String, value: String?) = withParam(key, value)

    fun withInt(key: String, value: Int?) = withParam(key, value)

    fun navigate() {
        Router.dispatch(route.model.Route(path, params))
    }

    fun go() = navigate()

    fun start() = navigate()

    fun open() = navigate()

    fun route() = navigate()

    fun navigation() = navigate()

    companion object {
        fun withExtra(builder: RouteBuilder, key: String, value: Any?) = builder.withParam(key, value)
    }
}
