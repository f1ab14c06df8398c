package params

/**
 * A small string-keyed map of values kept in the RouteHub.
 */
class RouteParams : LinkedHashMap<String, Any?>()
