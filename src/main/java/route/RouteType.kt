package route

/**
 * What a route's destination class is: an activity is started, a fragment (or dialog fragment) is
 * created with the route's params as its arguments, a component is only instantiated.
 */
enum class RouteType {
    ACTIVITY,
    FRAGMENT,
    COMPONENT
}
