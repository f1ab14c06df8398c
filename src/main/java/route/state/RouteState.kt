package route.state

/**
 * Where a RouteController is in its dispatch.
 */
enum class RouteState {
    PENDING,
    EXECUTION,
    CLEANUP
}
