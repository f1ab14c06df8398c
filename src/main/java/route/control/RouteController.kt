/*
 * Holds one Route together with a lifecycle state, a retry count and an error message; create()
 * returns a controller whose route is already set.
 */
package route.control

import route.state.RouteState
import route.model.Route

class RouteController<T> {

    val TAG = RouteController::class.java.simpleName

    private var retryCount = -1

    @Volatile
    private var state = RouteState.PENDING

    private var route: Route? = null

    private var errorMessage:String? = null

    /**
     * The code is stored in retryCount, and setStatus goes through here while keeping the current
     * errorMessage.
     */
    fun setResult(code:Int, message:String?){
        this.retryCount = code
        this.errorMessage = message
    }

    fun getRoute():Route?{
        return route;
    }

    /**
     * The route itself: consumers read its params with get(key).
     */
    val params: Route
        get() = requireRoute()

    fun setStatus(code: Int) = setResult(code, errorMessage)


    fun markCleanup() {
        state = RouteState.CLEANUP
    }

    fun markExecution(){
        state = RouteState.EXECUTION
    }


    /**
     * Throws while no route is set and names the current state, which starts as PENDING and
     * changes only through markExecution and markCleanup; params reads through here, while
     * getRoute returns null instead of throwing.
     */
    fun requireRoute(): Route {
        if (null == route) {
            throw RuntimeException("route should not be null in current stage[$state]")
        }
        return route as Route;
    }

    fun setRetryCount(count: Int) {
        retryCount = count
    }

    fun setRoute(r: Route?) {
        route = r;
    }

    fun resetRetryCount() {
        retryCount = 0
    }

    companion object{
        fun <T> create(route: Route): RouteController<T> {
            val controller: RouteController<T> = RouteController()
            controller.setRoute(route)
            return controller
        }
    }
}
