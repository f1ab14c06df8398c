/*
 * Tracks, as singleton flags, whether a chat recharge flow and its feedback view are active.
 */
package app.recharge

import router.Router
import com.core.common.event.EventCloseBilling
import com.core.common.event.EventInteractAction
import app.event.EventBusHelper

object ChatRecharge {

    private var rechargeActive = false

    private var feedbackVisible = false

    // 是否处于充值流程
    fun isRechargeActive() = rechargeActive

    // 开始充值
    fun beginRecharge() {
        // The flag is set before the route opens and the begin event is posted, so handlers
        // already see the flow as active.
        rechargeActive = true

        Router.open("/live/match_service/stop")

        EventBusHelper.post(EventInteractAction("chat_recharge_begin"))
    }

    // 结束充值，关闭充值弹窗，停止充值流程
    fun endRecharge() {
        // The flag is cleared before posting, so listeners of the end and close-billing events see
        // the flow as finished.
        rechargeActive = false

        EventBusHelper.post(EventInteractAction("chat_recharge_end"))

        EventBusHelper.post(EventCloseBilling())
    }

    fun isFeedbackVisible() = feedbackVisible

    fun showFeedback() {
        feedbackVisible = true
    }

    fun hideFeedback() {
        feedbackVisible = false
    }
}
