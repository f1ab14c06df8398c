package sensors

import app.payment.PageSource
import app.payment.PayTracker
import route.model.Route

/**
 * The friend-request and top-right-coins pay scenes: like PayTracker's other scenes, each sets the
 * pay context (page, event, and the route's target, title and member) for the purchase that follows.
 */
object SensorsScene {

    fun friendRequest(route: Route): Any? = scene(PageSource.CHAT.value, "friend_request", route)

    fun topRightCoins(route: Route): Any? = scene(PageSource.VIDEO.value, "top_right_coins", route)

    private fun scene(payScene: String, payEvent: String, route: Route): Any? {
        fun param(key: String) = route.get(key)?.toString() ?: ""
        PayTracker.setPayContext(payScene, payEvent, param("targetId"), param("title"), param("titleCn"),
            param("memberId"), param("liveId"), param("avatarUrl"))
        return null
    }
}
